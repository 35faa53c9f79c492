// Stand-in for the Play Billing library BillingFlowParams (obfuscated name g.a.a.a.g_2); not the library's code.
package g.a.a.a;

public class g_2 {

    public String a, b, c, d, e;
    public int f;
    public m g;
    public boolean h;
}
