// Stand-in for the Play Billing library's querySkuDetails task (obfuscated name g.a.a.a.b0); not the library's code.
package g.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class b0 implements Callable<Void> {

    final e client;
    final String skuType;
    final List<String> skus;
    final n listener;

    public b0(e client, String skuType, List<String> skus, String unused, n listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<m> details = client.h.getSkuDetails(skuType, skus);
        client.post(new Runnable() {
            @Override
            public void run() {
                // Always reports OK with the service's list, never a response code from the
                // service.
                listener.b(x.m, details);
            }
        });
        return null;
    }
}
