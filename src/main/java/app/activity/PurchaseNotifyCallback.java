/*
 * Retrofit callback for the purchase report: a reply's body is logged, and a failure is logged
 * with its stack trace.
 */
package app.activity;

import android.util.Log;

import com.gardadex.systeminfo.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The purchase server's answer to the report of a purchase; only logged.
 */
public class PurchaseNotifyCallback implements Callback<Integer> {

    public final MainActivity activity;

    public PurchaseNotifyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Integer> call, Response<Integer> response) {
        // Retrofit gives a null body for an unsuccessful response, which is logged as "null".
        Log.v("MainActivity", "onNotifyPurchase: " + response.body());
    }

    @Override
    public void onFailure(Call<Integer> call, Throwable t) {
        Log.v("MainActivity", "onNotifyPurchase, onFailure");
        // The stack trace goes to standard error rather than to the log tag.
        t.printStackTrace();
    }
}
