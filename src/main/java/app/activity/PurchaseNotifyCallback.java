package app.activity;

import android.util.Log;

import com.gardadex.systeminfo.MainActivity;

import l.f1;
import l.i_2;
import l.l_2;

/**
 * The purchase server's answer to the report of a purchase; only logged.
 */
public class PurchaseNotifyCallback implements l_2<Integer> {

    public final MainActivity activity;

    public PurchaseNotifyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2<Integer> call, f1<Integer> response) {
        Log.v("MainActivity", "onNotifyPurchase: " + response.b);
    }

    @Override
    public void a(i_2<Integer> call, Throwable t) {
        Log.v("MainActivity", "onNotifyPurchase, onFailure");
        t.printStackTrace();
    }
}
