// Stand-in for the AndroidX PreferenceGroup (real name); not the library's code.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {

    final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void add(Preference preference) {
        children.add(preference);
    }

    /** removePreference: a direct child */
    public boolean b(Preference preference) {
        return children.remove(preference);
    }

    /** notifyHierarchyChanged */
    public void g() {
        if (list != null) list.rebuild();
    }

    /** the preference with this key, searched through the nested groups */
    public <T extends Preference> T findPreference(CharSequence key) {
        for (Preference child : children) {
            if (TextUtils.equals(child.key, key)) return cast(child);
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) return cast(found);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Preference> T cast(Preference preference) {
        return (T) preference;
    }
}
