package ads.dialog;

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
            MainActivity.loadAdFor((MainActivity)this.dialog.context);
        }
    }
}
