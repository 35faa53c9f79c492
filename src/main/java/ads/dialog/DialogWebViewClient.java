/*
 * Keeps every link navigation inside the dialog's web view by loading it there and returning true.
 */
package ads.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DialogWebViewClient extends WebViewClient {
	public final AdDialogView dialog;
	
	public DialogWebViewClient(AdDialogView dialog, AdWebHandler adWebHandler) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
