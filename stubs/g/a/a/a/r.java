// Stand-in for the Play Billing library's queryPurchases task (obfuscated name g.a.a.a.r); not the library's code.
package g.a.a.a;

import java.util.concurrent.Callable;

public class r implements Callable<j_2.a> {

    final e client;
    final String skuType;

    public r(e client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public j_2.a call() {
        return new j_2.a(x.m, client.h.getPurchases(skuType));
    }
}
