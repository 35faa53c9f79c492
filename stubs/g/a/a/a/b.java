// Stand-in for the Play Billing library AcknowledgePurchaseResponseListener (obfuscated name g.a.a.a.b); not the library's code.
package g.a.a.a;

public interface b {

    /** onAcknowledgePurchaseResponse */
    void a(i_2 billingResult);
}
