// Stand-in for the Play Billing library's BillingHelper (obfuscated name g.a.a.b.a); not the library's code.
package g.a.a.b;

import android.os.Bundle;
import android.util.Log;

public class a {

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** the response code in a service bundle; 6 (error) when there is none */
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** the debug message in a service bundle */
    public static String a(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
