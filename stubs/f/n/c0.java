// Stand-in for the AndroidX lifecycle ViewModel (obfuscated name f.n.c0); not the library's code.
package f.n;

public abstract class c0 {
}
