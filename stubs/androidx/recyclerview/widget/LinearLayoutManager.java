// Stand-in for the AndroidX LinearLayoutManager (real name, obfuscated h); not the library's code.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /** setOrientation */
    public void h(int orientation) {
        this.orientation = orientation;
    }
}
