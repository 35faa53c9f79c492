/*
 * Retrofit callback that reads a purchase-status response and records the outcome on the
 * PurchaseVerifier that created it. onResponse either hands the purchase to the verifier's
 * listener, or sets the premium flag, syncs purchase.a() through y21 and calls applyPremiumState;
 * onFailure passes requestFailed true instead.
 */
package app.purchase;

import android.content.Context;

import com.gardadex.systeminfo.network.data.googleiab.GooglePurchaseResponse;

import g.c.b.b.f.a.y21;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseResponseHandler implements Callback<GooglePurchaseResponse> {

    public final PurchaseVerifier verifier;

    @Override
    public void onResponse(Call<GooglePurchaseResponse> call, Response<GooglePurchaseResponse> result) {
        final GooglePurchaseResponse response = result.body();
        // A purchaseState other than 0 or 1 leaves verifier.premium unchanged, so it keeps its
        // previous value, which is false on a new verifier.
        final int purchaseState = response.purchaseState;
        final boolean confirmed = purchaseState == 0;
        if (confirmed) {
            final boolean isAcknowledged = response.ackState == 0;
            if (isAcknowledged) {
                // Hand the purchase back to the listener and stop here
                verifier.listener.onPurchaseChecked(verifier.purchase);
                return;
            } else {
                verifier.premium = true;
            }
        } else if (purchaseState == 1) {
            verifier.premium = false;
        }
        if (verifier.premium) {
            final Context context = verifier.context;
            // y21.b is called with purchase.a() only when that differs from what y21.b(context)
            // returns, and called again below if y21.c reports false.
            if (!verifier.purchase.a().equals(y21.b(context))) {
                y21.b(verifier.context, verifier.purchase.a());
            }
            final boolean activated = y21.c(verifier.context);
            if (!activated) {
                y21.b(verifier.context,
                        verifier.purchase.a());
            }
        } else {
            y21.f(verifier.context);
        }
        verifier.applyPremiumState(verifier.premium, false);
    }

    @Override
    public void onFailure(Call<GooglePurchaseResponse> call, Throwable ex) {
        // With requestFailed true, applyPremiumState does nothing, so a network error changes no
        // stored state and shows nothing.
        verifier.applyPremiumState(true, true);
        ex.printStackTrace();
    }

    public PurchaseResponseHandler(PurchaseVerifier verifier) {
        this.verifier = verifier;
    }
}
