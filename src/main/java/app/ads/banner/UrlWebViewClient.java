/*
 * Client for the hidden web view made for a popup window. Its first navigation is stopped and the
 * URL is opened through the banner's openUrl, so popup links are handled the same way as in-banner
 * links.
 */
package app.ads.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import misadex.network.AdLogger;

public class UrlWebViewClient extends WebViewClient {
	public final WindowChromeClient chromeClient;
	public UrlWebViewClient(WindowChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AdLogger.getInstance().logDebug(UrlWebViewClient.class, "shouldOverrideUrlLoading - url:" + url);
		try {
			if (view != null) {
				view.stopLoading();
			}

			AdBannerView.openUrl(this.chromeClient.adView, url);
		} catch (Exception ignored) {}

		// Returning true keeps the hidden view from loading the page itself.
		return true;
	}
}
