/*
 * Handles the result of acknowledging a purchase. It logs both result fields and, only when
 * billingResult.a is 0, passes the application context and purchase.a() to y21.b.
 */
package app.activity;

import android.util.Log;

import com.gardadex.systeminfo.MainActivity;

import g.a.a.a.b;
import g.a.a.a.i_2;
import g.a.a.a.j_2;
import g.c.b.b.f.a.y21;

/**
 * Once Play has acknowledged the remove-ads purchase, stores its order id, which removes ads.
 */
public class PurchaseAcknowledgeListener implements b {

    public final MainActivity activity;
    public final j_2 purchase;

    public PurchaseAcknowledgeListener(MainActivity activity, j_2 purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void a(i_2 billingResult) {
        // Logs both result fields under the "MainActivity" tag.
        Log.d("MainActivity", "onAcknowledgePurchaseResponse: " + billingResult.a + " " + billingResult.b);
        // Any other value of billingResult.a is only logged.
        if (billingResult.a == 0) {
            y21.b(activity.getApplicationContext(), purchase.a());
        }
    }
}
