// Stand-in for the Play Billing library BillingResult (obfuscated name g.a.a.a.i_2); not the library's code.
package g.a.a.a;

public class i_2 {

    /** response code */
    public int a;
    /** debug message */
    public String b;

    /** newBuilder */
    public static h_2 a() {
        return new h_2();
    }
}
