// Stand-in for Retrofit's Response (obfuscated name l.f1); not the library's code.
package l;

public class f1<T> {

    /** HTTP status code */
    public final int a;
    /** the body; null when the status is not 2xx */
    public final T b;

    public f1(int code, T body) {
        this.a = code;
        this.b = body;
    }
}
