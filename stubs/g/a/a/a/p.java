// Stand-in for the Play Billing library's buy-intent task replacing a SKU (obfuscated name g.a.a.a.p); not the library's code.
package g.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class p implements Callable<Bundle> {

    final e client;
    final g_2 params;
    final String sku;

    public p(e client, g_2 params, String sku) {
        this.client = client;
        this.params = params;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle extraParams = new Bundle();
        extraParams.putString("oldSku", params.c);
        return client.h.getBuyIntent(sku, params.g == null ? null : params.g.b.optString("type"), extraParams);
    }
}
