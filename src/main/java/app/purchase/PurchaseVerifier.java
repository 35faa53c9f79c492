/*
 * Checks a purchase against the server and applies the answer. run() builds a PurchaseApi request
 * from purchase.d(), b() and e() and enqueues it with a PurchaseResponseHandler, which later
 * writes premium and calls either the listener or applyPremiumState. Depending on whether ads are
 * currently enabled, applyPremiumState then either restarts MainActivity with a toast or returns
 * quietly.
 */
package app.purchase;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.network.data.googleiab.GooglePurchaseResponse;

import g.a.a.a.j_2;
import g.c.b.b.f.a.y21;

import app.ads.AdConfig;
import network.api.PurchaseApi;

import retrofit2.Call;

public class PurchaseVerifier implements Runnable {

    public Context context;
    public j_2 purchase;
    public PurchaseCheckListener listener;
    /**
     * Result of the last check; PurchaseResponseHandler writes it and reads it back before calling
     * applyPremiumState.
     */
    public boolean premium;

    @Override
    public void run() {
        final Call<GooglePurchaseResponse> fetch =
                PurchaseApi.client.create(PurchaseApi.class).getPurchase(purchase.d(), purchase.b(), purchase.e());
        // enqueue returns at once; the handler runs when the call completes.
        fetch.enqueue(new PurchaseResponseHandler(this));
    }

    public PurchaseVerifier(
            Context context, j_2 purchase, PurchaseCheckListener listener) {
        this.context = context;
        this.purchase = purchase;
        this.listener = listener;
    }

    /**
     * Acts only when the new state and AdConfig.adsEnabled disagree. Premium with ads on, or not
     * premium with ads off, shows a toast and restarts. The matching cases just return, with y21.f
     * called first when the state is not premium.
     */
    public void applyPremiumState(boolean premium, boolean requestFailed) {
        if (!requestFailed) {
            final Intent launch;
            if (premium) {
                if (AdConfig.adsEnabled) {
                    Toast
                            .makeText(context, context.getString(R.string.toast_restart_app_for_ad_removal),
                                    Toast.LENGTH_LONG)
                            .show();
                    launch = new Intent(context, MainActivity.class);
                } else {
                    return;
                }
            } else {
                if (AdConfig.adsEnabled) {
                    y21.f(context);
                    return;
                } else {
                    Toast
                            .makeText(context, context.getString(R.string.toast_restart_app_for_invalid_ad_removal),
                                    Toast.LENGTH_LONG)
                            .show();
                    launch = new Intent(context, MainActivity.class);
                }
            }
            // Restart the app in a fresh task
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(launch);
        }
    }
}
