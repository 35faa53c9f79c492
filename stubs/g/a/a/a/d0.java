// Stand-in for the Play Billing library's querySkuDetails timeout (obfuscated name g.a.a.a.d0); not the library's code.
package g.a.a.a;

public class d0 implements Runnable {

    final n listener;

    public d0(n listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b(x.o, null);
    }
}
