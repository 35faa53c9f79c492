// Stand-in for the Play Billing library's plain buy-intent task (obfuscated name g.a.a.a.s); not the library's code.
package g.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class s implements Callable<Bundle> {

    final e client;
    final String sku, skuType;

    public s(e client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.h.getBuyIntent(sku, skuType, null);
    }
}
