// Stand-in for the Play Billing library BillingServiceConnection (obfuscated name g.a.a.a.d); not the library's code.
package g.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingService;

public class d implements ServiceConnection {

    final e client;
    final f_2 listener;
    boolean disconnected;

    public d(e client, f_2 listener, Object unused) {
        this.client = client;
        this.listener = listener;
    }

    /** Marks the connection ended: later callbacks are ignored. */
    public void a() {
        disconnected = true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (disconnected) return;
        g.a.a.b.a.a("BillingClient", "Billing service connected.");
        if (!(service instanceof BillingService)) {
            client.a_3 = 0;
            listener.a(x.c);
            return;
        }
        client.h = (BillingService) service;
        // Every feature flag is set without asking the service, unlike the library, which queries
        // support first.
        client.j = client.k = client.l = client.n = true;
        client.a_3 = 2;
        listener.a(x.m);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        g.a.a.b.a.b("BillingClient", "Billing service disconnected.");
        client.h = null;
        client.a_3 = 0;
    }
}
