// Stand-in for the AndroidX ContextCompat (obfuscated name f.h.d.b); not the library's code.
package f.h.d;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class b {

    /** getDrawable */
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
