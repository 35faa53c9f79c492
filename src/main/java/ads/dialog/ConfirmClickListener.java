/*
 * Confirm button handler for ExitDialog: dismisses the dialog, then either calls
 * MainActivity.exitWithoutAdFor when a callback is set or finishes the context as an Activity.
 */
package ads.dialog;

import android.app.Activity;
import android.view.View;

import com.gardadex.systeminfo.MainActivity;

public class ConfirmClickListener implements View.OnClickListener
{
    public final ExitDialog dialog;
    
    public ConfirmClickListener(final ExitDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.dismiss();
        final DialogCallback callback = this.dialog.callback;
        if (callback != null) {
            MainActivity.exitWithoutAdFor((MainActivity)this.dialog.context);
        }
        else {
            ((Activity)this.dialog.context).finish();
        }
    }
}
