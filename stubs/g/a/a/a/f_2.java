// Stand-in for the Play Billing library BillingClientStateListener (obfuscated name g.a.a.a.f_2); not the library's code.
package g.a.a.a;

public interface f_2 {

    /** onBillingSetupFinished */
    void a(i_2 billingResult);
}
