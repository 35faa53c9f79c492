/*
 * WebChromeClient that keeps only a reference to its ad dialog view.
 */
package ads.dialog;

import android.webkit.WebChromeClient;

public class DialogChromeClient extends WebChromeClient {
	public final AdDialogView dialog;
	
	public DialogChromeClient(AdDialogView dialog, AdWebHandler adWebHandler) {
		this.dialog = dialog;
	}
}
