/*
 * Answers new-window requests from the banner WebView with a fresh WebView whose
 * UrlInterceptClient diverts its navigations to openUrl. The view is returned through the
 * WebViewTransport message and never added to the layout.
 */
package misadex.ui.banner.web;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Popup WebView가 각 Method Call 시 Handling한다.
 */
public class PopupChromeClient extends WebChromeClient
{
	public final WebBannerView owner;

	public PopupChromeClient(WebBannerView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
	{
		 WebView newWebView = new WebView(owner.getContext());
		 newWebView.setWebViewClient(new UrlInterceptClient(this));
		(( WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
		resultMsg.sendToTarget();
		return true;
	}
}
