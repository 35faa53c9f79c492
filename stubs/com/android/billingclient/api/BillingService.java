// Stand-in for the Play Store's in-app billing service that the billing library binds (intent
// com.android.vending.billing.InAppBillingService.BIND); not Play's interface. No device here has
// it: only a test that binds a Binder implementing this makes billing available and purchases exist.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.List;

import g.a.a.a.j_2;
import g.a.a.a.m;

public interface BillingService {

    List<j_2> getPurchases(String skuType);

    List<m> getSkuDetails(String skuType, List<String> skus);

    /** RESPONSE_CODE, and BUY_INTENT (a PendingIntent) when it is 0 */
    Bundle getBuyIntent(String sku, String skuType, Bundle extraParams);

    /** a billing response code */
    int acknowledgePurchase(String purchaseToken);
}
