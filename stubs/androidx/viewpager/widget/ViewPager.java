// Stand-in for the AndroidX ViewPager (real name, obfuscated listener i_2); not the library's code.
// It shows the fragment of the current page in itself and hides the others; no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import f.k.d.m0;

public class ViewPager extends FrameLayout {

    /** OnPageChangeListener; b is onPageSelected */
    public interface i_2 {
        void b(int position);
    }

    private m0 adapter;
    private i_2 listener;
    private int current;
    private Fragment shown;
    private boolean pending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(m0 adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        current = 0;
        populate();
    }

    public void setOnPageChangeListener(i_2 listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.a() == 0) return;
        item = Math.max(0, Math.min(item, adapter.a() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed && listener != null) listener.b(item);
    }

    /** Shows the current page's fragment once the main looper gets to it. */
    public void populate() {
        if (pending) return;
        pending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (adapter == null || adapter.a() == 0) return;
                Fragment page = adapter.a(Math.min(current, adapter.a() - 1));
                if (page == shown) return;
                if (shown != null) adapter.manager.hide(shown);
                if (page.created) adapter.manager.show(page);
                else adapter.manager.add(page, getId(), ViewPager.this);
                shown = page;
            }
        });
    }
}
