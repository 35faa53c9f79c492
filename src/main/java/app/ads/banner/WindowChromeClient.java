/*
 * Answers a markup request for a new window with a fresh WebView that is never shown;
 * UrlWebViewClient then routes the popup's target URL to openUrl.
 */
package app.ads.banner;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WindowChromeClient extends WebChromeClient {
	public final AdBannerView adView;

	public WindowChromeClient(AdBannerView adView) {
		this.adView = adView;
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		WebView newView = new WebView(this.adView.getContext());

		newView.setWebViewClient(new UrlWebViewClient(this));
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(newView);
		// The transport has to be delivered with sendToTarget before the new window's load can
		// start.
		resultMsg.sendToTarget();

		return true;
	}
}
