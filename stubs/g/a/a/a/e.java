// Stand-in for the Play Billing library BillingClientImpl (obfuscated name g.a.a.a.e), with the fields the app's
// inlined billing code reads and writes; not the library's code.
package g.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class e extends c {

    /** connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int a_3;
    /** library version */
    public String b = "stand-in";
    public z d;
    public Context e;
    /** childDirected, underAgeOfConsent */
    public int f, g_3;
    /** the bound billing service */
    public BillingService h;
    public d i;
    /** features the bound service supports */
    public boolean j, k, l, n;
    /** enablePendingPurchases */
    public boolean r;
    public ExecutorService s;
    /** accountName */
    public String t;
    /** receives the buy flow's result from ProxyBillingActivity */
    public ResultReceiver u;

    final Handler main = new Handler(Looper.getMainLooper());

    public e(String version, boolean enablePendingPurchases, int childDirected, Context context,
            final k_2 listener, int underAgeOfConsent) {
        r = enablePendingPurchases;
        f = childDirected;
        g_3 = underAgeOfConsent;
        e = context;
        d = new z(context, listener);
        u = new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                listener.a(result(data), purchases(data));
            }
        };
    }

    /** isReady */
    @Override
    public boolean a() {
        return a_3 == 2 && h != null && i != null;
    }

    /** Runs the task on the client's executor; onTimeout runs on the main thread if it is not done
     *  in time. Null when the executor refuses it. */
    public Future a(Callable task, long timeoutMs, final Runnable onTimeout) {
        if (s == null) s = Executors.newFixedThreadPool(4);
        try {
            final Future future = s.submit(task);
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        if (onTimeout != null) onTimeout.run();
                    }
                }
            }, timeoutMs);
            return future;
        } catch (Exception ex) {
            g.a.a.b.a.b("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }

    /** Hands an error result to the PurchasesUpdatedListener. */
    public void a(final i_2 result) {
        d.b.a_3.a(result, null);
    }

    /** the result when a task could not be started */
    public i_2 b() {
        return a_3 == 0 || a_3 == 3 ? x.n : x.j;
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    static i_2 result(Bundle data) {
        h_2 builder = i_2.a();
        builder.a = g.a.a.b.a.b(data, "BillingClient");
        builder.b = g.a.a.b.a.a(data, "BillingClient");
        return builder.a();
    }

    /** purchases given as JSON strings under INAPP_PURCHASE_DATA_LIST, or null */
    static List<j_2> purchases(Bundle data) {
        ArrayList<String> json = data == null ? null : data.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (json == null) return null;
        List<j_2> list = new ArrayList<>();
        for (String item : json) {
            try {
                list.add(new j_2(item));
            } catch (JSONException ex) {
                g.a.a.b.a.b("BillingClient", "Got an exception trying to decode the purchase: " + ex);
            }
        }
        return list;
    }
}
