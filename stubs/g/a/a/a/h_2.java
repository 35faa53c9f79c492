// Stand-in for the Play Billing library BillingResult.Builder (obfuscated name g.a.a.a.h_2); not the library's code.
package g.a.a.a;

public class h_2 {

    public int a;
    public String b = "";

    /** build */
    public i_2 a() {
        i_2 result = new i_2();
        result.a = a;
        result.b = b;
        return result;
    }
}
