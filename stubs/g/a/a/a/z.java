// Stand-in for the Play Billing library BillingBroadcastManager (obfuscated name g.a.a.a.z); not the library's code.
package g.a.a.a;

import android.content.Context;

public class z {

    public final Context a_3;
    public final a0 b;

    public z(Context context, k_2 listener) {
        a_3 = context;
        b = new a0(this, listener);
    }

    /** destroy: unregisters the PURCHASES_UPDATED receiver */
    public void a() {
        if (b.b) {
            a_3.unregisterReceiver(b);
            b.b = false;
        }
    }
}
