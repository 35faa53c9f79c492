/*
 * Opens the system app details settings screen for one package when its row is clicked; the
 * Intent's data is a URI such as "package:org.example.notes", started from the adapter's context.
 */
package app.ui.packages;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AppDetailsClickListener implements View.OnClickListener
{
    public final AppListAdapter adapter;
    public final String packageName;

    public AppDetailsClickListener( AppListAdapter adapter, String packageName)
    {
        this.adapter = adapter;
        this.packageName = packageName;
    }

    @Override
    public void onClick( View view)
    {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName));
        adapter.context.startActivity(intent);
    }
}
