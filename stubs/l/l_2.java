// Stand-in for Retrofit's Callback (obfuscated name l.l_2); not the library's code.
package l;

public interface l_2<T> {

    /** onResponse */
    void a(i_2<T> call, f1<T> response);

    /** onFailure */
    void a(i_2<T> call, Throwable t);
}
