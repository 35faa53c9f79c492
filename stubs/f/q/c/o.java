// Stand-in for the AndroidX DividerItemDecoration (obfuscated name f.q.c.o); not the library's code.
// Its drawable a goes between the rows.
package f.q.c;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class o extends RecyclerView.ItemDecoration {

    /** the divider */
    public Drawable a;

    public o(Context context, int orientation) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        a = attrs.getDrawable(0);
        attrs.recycle();
    }

    @Override
    protected void apply(LinearLayout rows) {
        rows.setDividerDrawable(a);
        rows.setShowDividers(a == null ? LinearLayout.SHOW_DIVIDER_NONE : LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
