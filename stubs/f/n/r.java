// Stand-in for the AndroidX MutableLiveData (obfuscated name f.n.r); not the library's code.
// An observer added later gets the current value at once; a new value goes to every observer.
package f.n;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public class r<T> {

    private final ArrayList<s<? super T>> observers = new ArrayList<>();
    private T value;
    private boolean hasValue;

    /** observe */
    public void a(LifecycleOwner owner, s<? super T> observer) {
        observers.add(observer);
        if (hasValue) observer.a(value);
    }

    /** setValue */
    public void a(T value) {
        this.value = value;
        hasValue = true;
        for (s<? super T> observer : new ArrayList<>(observers)) {
            observer.a(value);
        }
    }
}
