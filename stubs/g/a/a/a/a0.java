// Stand-in for the Play Billing library's PURCHASES_UPDATED receiver (obfuscated name g.a.a.a.a0); not the library's code.
package g.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class a0 extends BroadcastReceiver {

    /** registered */
    public boolean b;
    public final z c;
    public final k_2 a_3;

    public a0(z manager, k_2 listener) {
        c = manager;
        a_3 = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        a_3.a(e.result(intent.getExtras()), e.purchases(intent.getExtras()));
    }
}
