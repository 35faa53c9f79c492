// Stand-in for the AndroidX TwoStatePreference (real name): only its SavedState, which the app's creator builds.
package androidx.preference;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.AbsSavedState;

public class TwoStatePreference extends Preference {

    public TwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class SavedState extends AbsSavedState {
        public SavedState(Parcel source) {
            super(source);
        }
    }
}
