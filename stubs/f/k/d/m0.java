// Stand-in for the AndroidX FragmentPagerAdapter (obfuscated name f.k.d.m0); not the library's code.
// The ViewPager it is set on asks it for the fragment of the current page.
package f.k.d;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public abstract class m0 {

    public final e0 manager;
    public ViewPager pager;

    public m0(e0 manager) {
        this.manager = manager;
    }

    /** getItem */
    public abstract Fragment a(int position);

    /** getCount */
    public abstract int a();

    /** notifyDataSetChanged */
    public void b() {
        if (pager != null) pager.populate();
    }
}
