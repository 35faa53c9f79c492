// Stand-in for the AndroidX fragment transaction / back stack record (obfuscated name f.k.d.a); not the library's code.
package f.k.d;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class a {

    final e0 manager;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    final ArrayList<Integer> containerIds = new ArrayList<>();
    boolean addToBackStack;

    public a(e0 manager) {
        this.manager = manager;
    }

    /** add: the fragment's view goes into the container view with this id */
    public a a(int containerViewId, Fragment fragment) {
        fragments.add(fragment);
        containerIds.add(containerViewId);
        return this;
    }

    /** addToBackStack */
    public a a(String name) {
        addToBackStack = true;
        return this;
    }

    /** commit: runs later on the main looper */
    public void a() {
        manager.enqueue(this);
    }
}
