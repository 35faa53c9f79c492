/*
 * Pairs a fragment class with the Bundle of arguments meant for it, both fixed at construction.
 */
package system.codecs;

import android.os.Bundle;

final public class FragmentItem {

    public final Class<?> fragmentClass;
    public final Bundle arguments;

    public FragmentItem(String category, Class<?> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

}
