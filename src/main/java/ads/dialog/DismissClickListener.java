/*
 * Click listener that only dismisses the ExitDialog; show() attaches it to the ad view so a click
 * on the ad closes the dialog.
 */
package ads.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener
{
    public final ExitDialog dialog;
    
    public DismissClickListener(final ExitDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
