// Stand-in for the AndroidX ViewModelProvider under its real name, the same class as f.n.e0; not the library's code.
package androidx.lifecycle;

import java.util.HashMap;

import f.n.c0;
import f.n.e0;

public class ViewModelProvider extends e0 {

    public ViewModelProvider(HashMap<String, c0> store, Factory factory) {
        super(store, factory);
    }

    public <T extends c0> T get(Class<T> modelClass) {
        return a(modelClass);
    }
}
