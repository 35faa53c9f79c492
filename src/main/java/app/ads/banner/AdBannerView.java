/*
 * Shows one ad response as either a fitted image or HTML markup in a web view, and reports what
 * happens to it through an optional Handler. bind picks the path from drawType. ImageLoadListener,
 * BannerWebViewClient and TimeoutTask share the loaded flag: on success they send message 1, and
 * on failure they call finish, which sends -1 and tears the view down. Clicks and in-page links go
 * through openUrl, which sends message 2 the first time a URL is opened. A handler set after a
 * load has already succeeded or failed misses those messages, and detaching from the window
 * releases every child view.
 */
package app.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.config.AdConfigManager;
import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;
import ad.view.AdWebView;
import ads.adlib.response.AdResponse;

/**
 * 광고 화면.
 */
public class AdBannerView extends FrameLayout {
	/**
	 * Pixel sizes converted from the dp arguments; only the web view uses them, while the image
	 * view fills this frame.
	 */
	public int width;
	public int height;
	/**
	 * Set true by the image or page load callbacks; TimeoutTask reads it to decide whether to give
	 * up.
	 */
	public boolean loaded = false;
	public ImageView imageView = null;
	public AdWebView webView = null;
	public Handler timeoutHandler = null;

	public AdResponse adData = null;
	public String mediaKey = null;
	public Handler handler = null;
	/**
	 * Keeps message 2 to at most one send per view.
	 */
	public boolean urlOpened = false;

	@SuppressWarnings("deprecation")
	private ImageView createImageView() {
		ImageView v = null;
		FrameLayout.LayoutParams layout;

		v = new ImageView(getContext());
		layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		v.setLayoutParams(layout);
		v.setVisibility(View.VISIBLE);
		v.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// parseColor throws on an unparseable string; createImageView is only called inside bind's
		// try, so that case ends in finish.
		if (this.adData != null && this.adData.backgroundColor != null) {
			v.setBackgroundColor(Color.parseColor(this.adData.backgroundColor));
		}

		return v;
	}

	@SuppressWarnings("deprecation")
	private AdWebView createWebView() {
		AdWebView v = null;
		FrameLayout.LayoutParams layout;

		v = new AdWebView(getContext());
		// Fixed to the requested ad size and centred, unlike the image view.
		layout = new FrameLayout.LayoutParams(this.width, this.height);
		layout.gravity = Gravity.CENTER;
		v.setLayoutParams(layout);

		v.setBackgroundColor(Color.TRANSPARENT);

		if (this.adData != null && this.adData.backgroundColor != null) {
			v.setBackgroundColor(Color.parseColor(this.adData.backgroundColor));
		}

		v.setVerticalScrollBarEnabled(false);
		v.setHorizontalScrollBarEnabled(false);
		v.getSettings().setLoadWithOverviewMode(true);
		v.getSettings().setUseWideViewPort(true);
		// With multiple windows on, links that ask for a new window reach
		// WindowChromeClient.onCreateWindow.
		v.getSettings().setSupportMultipleWindows(true);
		v.getSettings().setDefaultTextEncodingName("utf-8");
		v.getSettings().setAllowUniversalAccessFromFileURLs(false);
		v.getSettings().setAllowFileAccessFromFileURLs(false);
		// BannerWebViewClient marks the page loaded and sends every navigation the markup starts
		// to openUrl.
		v.setWebViewClient(new BannerWebViewClient(this, null));
		v.setWebChromeClient(new WindowChromeClient(this));

		return v;
	}

	public AdBannerView(Context context, String mediaKey, int widthInDp, int heightInDp) {
		super(context);

		this.mediaKey = mediaKey;
		this.width = AdConfigManager.getInstance().dpToPx(context, widthInDp);
		this.height = AdConfigManager.getInstance().dpToPx(context, heightInDp);
	}

	@SuppressWarnings("deprecation")
	public void bind(final AdResponse ad) {
		FrameLayout.LayoutParams layout;

		layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		this.setLayoutParams(layout);

		if (ad != null && ad.backgroundColor != null) {
			this.setBackgroundColor(Color.parseColor(ad.backgroundColor));
		}

		// 광고 정보 설정.
		try {
			// A null ad fails on the next line; the catch finishes the view, which tells the handler.
			this.adData = ad;

			// 배너 설정. (이미지/웹)
			if (this.adData.drawType == 1) {
				// 화면 설정.
				this.imageView = this.createImageView();

				if (this.imageView != null) {
					this.addView(this.imageView);

					// 이미지 로딩.
					AdConfigManager.getInstance().loadImage(this.adData.imageUrl, this.imageView, new ImageLoadListener(this));
				}
			} else {
				// Reset so a flag left by an earlier load cannot stop the timeout from finishing
				// this one.
				this.loaded = false;

				// 광고 마크업 표시.
				this.webView = this.createWebView();
				this.addView(this.webView);
				// If onPageFinished has not set loaded by the time the TimeoutTask posted below
				// runs, 500 ms later, the view is finished.
				this.webView.loadDataWithBaseURL("", this.adData.adMarkup, "text/html", "utf-8", null);

				// loading 에 대한 타임아웃 설정.
				this.webView.postDelayed(new TimeoutTask(this), 500);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// finish sends -1 to the handler and releases whatever child was added before the
			// failure.
			finish(this);
		}

		// 클릭 리스너 설정.
		if (ad != null && ad.clickUrl != null && !ad.clickUrl.equals("")) {
			this.setOnClickListener(new ClickHandler(this));
		}
	}

	public String getBgColor() {
		if (this.adData != null) {
			return this.adData.backgroundColor;
		}

		return null;
	}

	@Override
	public void onAttachedToWindow() {
		try {
			// Fires only while the view shows an ad: release empties it, so a re-attach after
			// detach sends no impression again.
			if (this.adData != null && this.adData.impressionUrl != null && this.getChildCount() > 0) {
				// The impression GET runs in the background, and any error is swallowed so that
				// attaching always completes.
				new HttpRequestTask().execute(this.adData.impressionUrl, null, HttpMethod.GET);
			}
		} catch (Exception ignored) {}
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// Detaching drops all content, so the view has to be bound again to show an ad.
		this.release();
		super.onDetachedFromWindow();
	}

	public void release() {
		if (this.timeoutHandler != null) {
			this.timeoutHandler.removeCallbacksAndMessages(null);
			this.timeoutHandler = null;
		}

		try {
			if (this.imageView != null) {
				// The library release calls are wrapped so that a failure there still lets the
				// fields be cleared and the children removed below.
				AdConfigManager.getInstance().releaseImageView(this.imageView);
				AdConfigManager.getInstance().releaseView(this.imageView);
			}

			if (this.webView != null) {
				this.webView.stopLoading();
				AdConfigManager.getInstance().releaseWebView(this.webView);
			}
		} catch (Exception ignored) {}

		if (this.imageView != null) {
			this.imageView.clearFocus();
			this.imageView = null;
		}

		if (this.webView != null) {
			this.webView.clearFocus();
			this.webView = null;
		}

		this.removeAllViews();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public static void finish(AdBannerView adView) {
		if (adView.handler != null) {
			// -1 is sent before the handler is cleared, so the owner hears of the failure once,
			// and later callbacks such as a timeout or an image result find no handler.
			adView.handler.sendMessage(Message.obtain(adView.handler, -1));
		}

		// 핸들러 해제
		adView.setHandler(null);

		// 비트맵 데이터 해제
		adView.release();
	}

	public static void openUrl(AdBannerView adView, String url) {
		// The URL is opened on every call; only the message below is limited to one.
		AdConfigManager.getInstance().openUrl(adView.getContext(), url, adView.mediaKey);

		// 파트너사 메시지 전송.
		if (adView.handler != null && !adView.urlOpened) {
			adView.urlOpened = true;

			adView.handler.sendMessage(Message.obtain(adView.handler, 2));
		}
	}
}
