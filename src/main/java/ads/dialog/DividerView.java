/*
 * Plain view used as the 1 dp wide divider between ExitDialog's two buttons; it keeps a reference
 * to the dialog and adds no behaviour to the base view.
 */
package ads.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class DividerView extends View
{
    public final ExitDialog dialog;
    
    public DividerView(final ExitDialog dialog, final Context context) {
        super(context);
        this.dialog = dialog;
    }
    
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
