// Stand-in for a string-building helper of the Play Billing library (obfuscated name g.a.b.a.a); not the library's code.
package g.a.b.a;

public class a {

    /** The pieces joined, in a builder of the given capacity. */
    public static String b(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}
