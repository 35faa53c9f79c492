/*
 * Recolours the dialog's buttons once it is showing, when getButton can return them.
 */
package app.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Button;

import com.gardadex.systeminfo.R;

/**
 * Colours the buttons of an AlertDialog when it is shown.
 */
public class DialogButtonStyler implements DialogInterface.OnShowListener {

    public final Resources resources;

    public DialogButtonStyler(Resources resources) {
        this.resources = resources;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The positive, negative and neutral button slots are checked.
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int button : which) {
            Button view = ((AlertDialog) dialog).getButton(button);
            // getButton returns null for a slot the dialog has no button in, so only existing
            // buttons get the accent colour.
            if (view != null) view.setTextColor(resources.getColor(R.color.accent_color));
        }
    }
}
