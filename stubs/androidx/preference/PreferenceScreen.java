// Stand-in for the AndroidX PreferenceScreen (real name, obfuscated b/g): the root of a preference XML
// and the preferences in it; not the library's code.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceScreen extends Preference {

    final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** removePreference */
    public boolean b(Preference preference) {
        return children.remove(preference);
    }

    /** notifyHierarchyChanged */
    public void g() {
        if (list != null) list.rebuild();
    }

    @SuppressWarnings("unchecked")
    <T extends Preference> T find(CharSequence key) {
        for (Preference child : children) {
            if (TextUtils.equals(child.key, key)) return (T) child;
        }
        return null;
    }
}
