// Stand-in for the AndroidX AppCompatActivity (obfuscated name f.b.k.o); not the library's code.
// It owns the fragment manager h() and resumes and pauses the fragments with itself.
package f.b.k;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;

import f.k.d.e0;

public class o extends Activity {

    private e0 fragmentManager;
    public boolean resumed;

    /** getSupportFragmentManager */
    public e0 h() {
        if (fragmentManager == null) fragmentManager = new e0(this);
        return fragmentManager;
    }

    /** getSupportActionBar */
    public ActionBar g() {
        return new ActionBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        h().resumeAll();
    }

    @Override
    protected void onPause() {
        h().pauseAll();
        resumed = false;
        super.onPause();
    }
}
