/*
 * Orders ResolveInfo entries by their loaded labels with the case-sensitive String.compareTo, so
 * "Zoom" sorts before "alarm"; both labels load on every comparison, and non-ResolveInfo arguments
 * throw ClassCastException.
 */
package app.ui.packages;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

public class PackageLabelComparator implements Comparator
{
    public PackageManager packageManager;

    public PackageLabelComparator( PackageManager packageManager)
    {
        this.packageManager = packageManager;
    }

    @Override
    public int compare( Object obj1, Object obj2)
    {
        final ResolveInfo resolveInfo = (ResolveInfo) obj1;
        final ResolveInfo resolveInfo2 = (ResolveInfo) obj2;
        return resolveInfo.loadLabel(packageManager).toString().compareTo(resolveInfo2.loadLabel(packageManager).toString());
    }
}
