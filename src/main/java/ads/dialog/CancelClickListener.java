/*
 * Cancel button handler for ExitDialog: dismisses the dialog, then, only when a callback is set,
 * asks MainActivity to load an ad, which needs the dialog's context to be a MainActivity.
 */
package ads.dialog;

import android.view.View;

import com.gardadex.systeminfo.MainActivity;

public class CancelClickListener implements View.OnClickListener
{
    public final ExitDialog dialog;
    
    public CancelClickListener(final ExitDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.dismiss();
        final DialogCallback callback = this.dialog.callback;
        if (callback != null) {
            MainActivity.loadAdFor((MainActivity)this.dialog.context);
        }
    }
}
