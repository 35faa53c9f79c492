// Stand-in for Play services' advertising-id client (obfuscated names as the app calls them); not the library's code.
// Play services can't be had here, so the id is never available.
package g.c.b.b.a.q;

import android.content.Context;

import java.io.IOException;

public class a {

    /** The advertising id info. */
    public static class a_2 {
        /** The id. */
        public final String a_3;

        public a_2(String id) {
            this.a_3 = id;
        }
    }

    public static a_2 a(Context context) throws IOException, g.c.b.b.c.h_2 {
        throw new g.c.b.b.c.h_2("Google Play services is not available");
    }
}
