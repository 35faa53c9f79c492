/*
 * FrameLayout holding one ad attempt for a MisadexBannerView. showAd sets the click listener and
 * background from the response, builds a sized AdWebView and adds it hidden. It then starts a 4000
 * ms timeout and loads the markup, and BannerWebViewClient reveals the view when the page
 * finishes. Every failure goes through fallback, which tears down the WebView and timeout and asks
 * the parent to schedule the next ad. The clicked flag is shared by all click paths, so only the
 * first successful open notifies the parent.
 */
package misadex.ui.banner.web;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.config.AdConfigManager;

import ad.view.AdWebView;

import ads.adlib.response.AdResponse;

import misadex.ui.banner.MisadexBannerView;

import java.lang.ref.WeakReference;

/**
 * Misadex WebBanner View
 * 웹광고 표출을 위한 멤버변수 및 동작
 */
public class WebBannerView extends FrameLayout
{
    public MisadexBannerView parent;
    /**
     * destroy clears this, and BannerWebViewClient treats null as the attempt being over.
     */
    public WeakReference<AdWebView> webView;
    /**
     * Non-null only while the load timeout is pending; onPageFinished or destroy clears it.
     */
    public Handler timeoutHandler = null;

    public Context context = null;

    public String adUnitId;

    /**
     * Set once a response background colour parses; it stops the default image from replacing that
     * colour.
     */
    public boolean loaded = false;
    public boolean clicked = false;
    public int width = 0;
    public int height = 0;
    /**
     * getWebView uses 320x50 for 1 and 300x250 for 3; the sized constructor leaves it at 1.
     */
    public int adType = 1;

    /**
     * 기본배너 webView
     */
    public WebBannerView(MisadexBannerView parent, Context context, String adUnitId, int adType)
    {
        super(context);
        this.context = context;
        this.parent = parent;
        this.adUnitId = adUnitId;
        width = 0;
        height = 0;
        this.adType = adType;

        // 기본 배경에 iamge 보여주기
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The ImageView only serves as the load target; the image reaches the banner as its
        // background through BannerImageListener.
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(imageParams);
        AdConfigManager.getInstance().loadImage("assets://misadex/misadex_banner_bg.png", imageView, new BannerImageListener(this));
    }

    /**
     * WebBannerView
     */
    public WebBannerView(MisadexBannerView parent, Context context, String adUnitId, int width, int height)
    {
        super(context);
        this.context = context;
        this.parent = parent;
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
    }

    public void showAd(AdResponse info)
    {
        // With no network or no response, the attempt ends at once and the next ad is scheduled.
        if (!AdConfigManager.getInstance().isNetworkAvailable(context))
        {
            fallback();
            return;
        }
        if (info == null)
        {
            fallback();
            return;
        }

        if (info.clickUrl != null && !info.clickUrl.equals(""))
        {
            setOnClickListener(new BannerClickListener(this, info.clickUrl));
        }

        if (info.backgroundColor != null && !info.backgroundColor.equals(""))
        {
            try
            {
                setBackgroundColor(Color.parseColor(info.backgroundColor));
                loaded = true;
            }
            catch (Exception ignored) {}
        }

        this.webView = new WeakReference<>(getWebView());
        // With no markup nothing can load, so the attempt is abandoned before any timeout is
        // posted.
        if (webView.get() == null || info.adMarkup == null)
        {
            fallback();
            return;
        }

        addView(webView.get());
        webView.get().setVisibility(View.INVISIBLE);

        // The timeout starts before loading, so a page that never finishes still triggers fallback
        // after 4 s.
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new LoadTimeoutTask(this), 4000);

        try
        {
            // Empty base URL and null history URL; the markup is read as UTF-8 HTML.
            webView.get().loadDataWithBaseURL("", info.adMarkup, "text/html", "utf-8", null);
        }
        catch (Exception e)
        {
            fallback();
        }
    }

    /**
     * Size in dp: 320x50 by default, or the given width and height when both are positive. adType
     * 3 gives 300x250 regardless, so 728x90 with adType 3 still gives 300x250.
     */
    private AdWebView getWebView() {
        AdWebView wv = new AdWebView(context);

        int w = 320;
        int h = 50;

        if(width > 0 && height > 0) {
            w = width;
            h = height;
        }

        if(adType ==  3) {
            w = 300;
            h = 250;
        }

        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(AdConfigManager.getInstance().dpToPx(context, w),
                                                                              AdConfigManager.getInstance().dpToPx(context, h));
        webViewParams.gravity = Gravity.CENTER;
        wv.setLayoutParams(webViewParams);
        wv.setBackgroundColor(Color.TRANSPARENT);

        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);

        // Multiple windows are enabled so popups reach PopupChromeClient.onCreateWindow instead of
        // replacing the banner page.
        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wv.getSettings().setAllowFileAccessFromFileURLs(false);
        wv.setWebViewClient(new BannerWebViewClient(this, null));
        wv.setWebChromeClient(new PopupChromeClient(this));

        return wv;
    }

    /**
     * Each step checks for null, so a repeated call only clears the views again.
     */
    public void destroy()
    {
        if (timeoutHandler != null)
        {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        try
        {
            if (webView != null && webView.get() != null)
            {
                webView.get().stopLoading();
                AdConfigManager.getInstance().releaseView(webView.get());
            }
        }
        catch (Exception ignored) { }
        try {
            if (webView != null)
            {
                webView.clear();
                webView = null;
            }
        }
        catch (Exception ignored) { }

        removeAllViews();
    }

    /**
     * destroy runs first so the pending timeout cannot fire fallback a second time; then the
     * parent moves on via scheduleNext.
     */
    public final void fallback()
    {
        destroy();
        parent.scheduleNext();
    }

    @Override
    public void onDetachedFromWindow()
    {
        // Detaching also tears down the WebView, so a late onPageFinished sees webView as null and
        // returns.
        destroy();
        super.onDetachedFromWindow();
    }
}
