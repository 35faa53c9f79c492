// Stand-in for the Play Billing library's acknowledge timeout (obfuscated name g.a.a.a.i0); not the library's code.
package g.a.a.a;

public class i0 implements Runnable {

    final b listener;

    public i0(b listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(x.o);
    }
}
