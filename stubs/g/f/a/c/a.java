// Stand-in for the root-check library's log helper (obfuscated name as the app calls it); not the library's code.
package g.f.a.c;

import android.util.Log;

public class a {

    private static final String TAG = "RootCheck";

    public static void a(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void b(Object message) {
        Log.v(TAG, String.valueOf(message));
    }
}
