// Stand-in for Play services' "not available" exception (obfuscated name as the app calls it); not the library's code.
package g.c.b.b.c;

public class h_2 extends Exception {

    public h_2(String message) {
        super(message);
    }
}
