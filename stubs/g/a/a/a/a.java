// Stand-in for the Play Billing library AcknowledgePurchaseParams (obfuscated name g.a.a.a.a); not the library's code.
package g.a.a.a;

public class a {

    /** developer payload */
    public String a;
    /** purchase token */
    public String b;

    public a(String developerPayload) {
        this.a = developerPayload;
    }
}
