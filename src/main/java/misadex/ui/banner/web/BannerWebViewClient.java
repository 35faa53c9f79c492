/*
 * Web client for the banner's AdWebView. When the page finishes, it cancels the load timeout and
 * releases every other child of the MisadexBannerView. It then shows the banner, clears loading,
 * sends message 0 and plays the configured animation. It falls back to the next ad if the WebView
 * is gone or the banner is no longer a child. Link taps stop the navigation and open the URL
 * through AdConfigManager, notifying the parent only on the first successful click.
 */
package misadex.ui.banner.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.config.AdConfigManager;

import ads.misadex.AnimationType;

import misadex.network.AdLogger;

import misadex.ui.banner.MisadexBannerView;

import java.util.ArrayList;

/**
 * 웹뷰 Handling Class
 */
public class BannerWebViewClient extends WebViewClient
{
	public final WebBannerView owner;

	/**
	 * imageListener is not stored; WebBannerView passes null here.
	 */
	public BannerWebViewClient(WebBannerView owner, BannerImageListener imageListener)
	{
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		AdLogger.getInstance().logDebug(BannerWebViewClient.class, "[onPageFinished] url:" + url);
		// destroy already ran (a timeout's fallback, or a detach): this attempt is over.
		if (owner.webView == null)
		{
			return;
		}
		// Cancelling first keeps LoadTimeoutTask from calling fallback on a banner that finished
		// in time.
		if (owner.timeoutHandler != null)
		{
			owner.timeoutHandler.removeCallbacksAndMessages(null);
			owner.timeoutHandler = null;
		}
		if (owner.webView != null && owner.webView.get() != null)
		{
			AdConfigManager manager = AdConfigManager.getInstance();
			ViewGroup container = owner.parent;

			// 현재 배너를 제외한 하위뷰 정리
			int childCount = container.getChildCount();
			// Views are released after the walk, so changes releaseView makes to the container
			// cannot shift the indexes being read.
			ArrayList<View> staleViews = new ArrayList<View>();
			boolean attached = false;
			for (int i = 0; i < childCount; i++)
			{
				View child = container.getChildAt(i);
				if (child != null)
				{
					if (child != owner)
					{
						staleViews.add(child);
					}
					else
					{
						attached = true;
					}
				}
			}
			for (int i = 0; i < staleViews.size(); i++)
			{
				manager.releaseView(staleViews.get(i));
			}
			staleViews.clear();

			// A banner no longer in the container is not shown; control drops to fallback below.
			if (attached)
			{
				owner.setVisibility(View.VISIBLE);
				owner.webView.get().setVisibility(View.VISIBLE);

				MisadexBannerView parent = owner.parent;
				parent.loading = false;
				Handler handler = parent.handler;
				if (handler != null)
				{
					handler.sendMessage(Message.obtain(handler, 0));
				}

				// 배너화면 애니메이션
				Animation animation;
				// With no config, or a state not listed below, the banner is shown without
				// animation.
				if(owner.parent.config == null)
					return;
				if (owner.parent.config.state == AnimationType.SLIDE_LEFT_TO_RIGHT)
				{
					// Slides in from one parent width to the left over 300 ms and keeps the end
					// position.
					animation = new TranslateAnimation(
							Animation.RELATIVE_TO_PARENT,-1,
							Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
					animation.setDuration(300);
					animation.setFillAfter(true);
				}
				else if (owner.parent.config.state ==  AnimationType.ROTATE)
				{
					// Squeezes the width to zero about the centre and back, running three 200 ms
					// passes (one plus two reverse repeats).
					animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setRepeatCount(2);
					animation.setRepeatMode(Animation.REVERSE);
					animation.setDuration(200);
					animation.setFillAfter(false);
				}
				else if (owner.parent.config.state == AnimationType.SLIDE_RIGHT_TO_LEFT)
				{
					animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,1, Animation.RELATIVE_TO_PARENT, 0,
							 Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
					animation.setDuration(300);
					animation.setFillAfter(true);
				}
				else
				{
					return;
				}
				owner.startAnimation(animation);
				return;
			}
		}
		owner.fallback();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		AdLogger.getInstance().logDebug(BannerWebViewClient.class, "[shouldOverrideUrlLoading] url:" + url);
		try
		{
			if (view != null) view.stopLoading();
			if (AdConfigManager.getInstance().openUrl(owner.context, url, owner.adUnitId) && !owner.clicked)
			{
				owner.clicked = true;
				owner.parent.notifyHandler();
			}
		}
		catch (Exception ignored) {}
		// Returning true keeps the banner WebView from navigating to the URL itself.
		return true;
	}
}
