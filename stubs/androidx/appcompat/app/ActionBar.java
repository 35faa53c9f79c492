// Stand-in for the AndroidX ActionBar returned by f.b.k.o.g() (obfuscated members); not the library's code.
// It hands on to the platform activity title and action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class ActionBar {

    private final Activity activity;

    public ActionBar(Activity activity) {
        this.activity = activity;
    }

    /** setTitle */
    public void a(CharSequence title) {
        activity.setTitle(title);
    }

    /** setDisplayHomeAsUpEnabled */
    public void b(boolean showHomeAsUp) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
