// Stand-in for the Play Billing library BillingClient (obfuscated name g.a.a.a.c); not the library's code.
package g.a.a.a;

public abstract class c {

    /** isReady */
    public abstract boolean a();
}
