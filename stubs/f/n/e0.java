// Stand-in for the AndroidX ViewModelProvider (obfuscated name f.n.e0); not the library's code.
package f.n;

import java.util.HashMap;

public class e0 {

    /** Makes a view model of the given class. */
    public interface Factory {
        <T extends c0> T a(Class<T> modelClass);
    }

    /** The default factory: the class's public no-argument constructor. */
    public static final Factory NEW_INSTANCE = new Factory() {
        @Override
        public <T extends c0> T a(Class<T> modelClass) {
            try {
                return modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    };

    private final HashMap<String, c0> store;
    private final Factory factory;

    public e0(HashMap<String, c0> store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    /** get: the stored model of this class, made once per store */
    public <T extends c0> T a(Class<T> modelClass) {
        String key = modelClass.getName();
        c0 model = store.get(key);
        if (modelClass.isInstance(model)) return modelClass.cast(model);
        T created = factory.a(modelClass);
        store.put(key, created);
        return created;
    }
}
