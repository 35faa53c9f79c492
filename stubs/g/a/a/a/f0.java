// Stand-in for the Play Billing library's acknowledge task (obfuscated name g.a.a.a.f0); not the library's code.
package g.a.a.a;

import java.util.concurrent.Callable;

public class f0 implements Callable<Void> {

    final e client;
    final a params;
    final b listener;

    public f0(e client, a params, b listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        h_2 builder = i_2.a();
        builder.a = client.h.acknowledgePurchase(params.b);
        final i_2 result = builder.a();
        client.post(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
        return null;
    }
}
