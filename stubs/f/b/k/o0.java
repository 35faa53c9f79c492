// Stand-in for a library error-log helper (obfuscated name f.b.k.o0); not the library's code.
package f.b.k;

import android.util.Log;

public class o0 {

    /** logs an error with its cause */
    public static void e(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
