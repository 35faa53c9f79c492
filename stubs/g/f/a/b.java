// Stand-in for the root-check library's checker (obfuscated name as the app calls it); not the library's code.
package g.f.a;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

public class b {

    public final Context context;

    /** Whether checks log what they find. */
    public boolean b = true;

    public b(Context context) {
        this.context = context;
    }

    /** Whether any of these packages is installed. */
    public boolean a(List<String> packages) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : packages) {
            try {
                pm.getPackageInfo(pkg, 0);
                g.f.a.c.a.a(pkg + " is installed");
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** Whether the binary exists in one of the su folders. */
    public boolean a(String binary) {
        for (String dir : a.c) {
            if (new File(dir + binary).exists()) {
                g.f.a.c.a.a(dir + binary + " binary detected");
                return true;
            }
        }
        return false;
    }
}
