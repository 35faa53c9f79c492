// Stand-in for the AndroidX PreferenceScreen (real name, obfuscated b/g): the root of a preference XML.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceScreen extends PreferenceGroup {

    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
