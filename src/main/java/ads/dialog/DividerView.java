package ads.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import ad.webview.AdView2;

public class DividerView extends View
{
    public final ExitDialog dialog;
    
    public DividerView(final ExitDialog dialog, final Context context) {
        super(context);
        this.dialog = dialog;
    }
    
    public void onConfigurationChanged(final Configuration configuration) {
        final AdView2 adView = this.dialog.adView;
        super.onConfigurationChanged(configuration);
    }
}
