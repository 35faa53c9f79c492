// Stand-in for the AndroidX LifecycleOwner: the owner handed to LiveData's observe (f.n.r); not the library's code.
package androidx.lifecycle;

public interface LifecycleOwner {
}
