/*
 * Web view client for banner markup: it marks the ad loaded when the page finishes and hands every
 * navigation the markup starts to AdBannerView.openUrl instead of loading it in the banner.
 */
package app.ads.banner;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import misadex.network.AdLogger;

public class BannerWebViewClient extends WebViewClient {
	public final AdBannerView adView;

	public BannerWebViewClient(AdBannerView adView, ImageLoadListener imageLoadListener) {
		this.adView = adView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		AdLogger.getInstance().logDebug(BannerWebViewClient.class, "[onPageFinished] url:" + url);

		// Set before the message so TimeoutTask, if it runs later, sees the load as done.
		this.adView.loaded = true;

		if (this.adView.handler != null) {
			this.adView.handler.sendMessage(Message.obtain(this.adView.handler, 1, this.adView));
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AdLogger.getInstance().logInfo(BannerWebViewClient.class, "[shouldOverrideUrlLoading] url:" + url);
		try {
			if (view != null) {
				view.stopLoading();
			}

			AdBannerView.openUrl(this.adView, url);
		} catch (Exception ignored) {}

		// Returning true keeps the banner on its markup even when opening the URL throws.
		return true;
	}
}
