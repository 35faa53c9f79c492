// Stand-in for the Play Billing library's buy-intent task with extra params (obfuscated name g.a.a.a.q); not the library's code.
package g.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class q implements Callable<Bundle> {

    final e client;
    final String sku, skuType;
    final Bundle extraParams;

    public q(e client, int apiVersion, String sku, String skuType, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.h.getBuyIntent(sku, skuType, extraParams);
    }
}
