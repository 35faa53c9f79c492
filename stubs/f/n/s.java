// Stand-in for the AndroidX lifecycle Observer (obfuscated name f.n.s, onChanged is a); not the library's code.
package f.n;

public interface s<T> {
    void a(T value);
}
