// Stand-in for the AndroidX RecyclerView (real name, obfuscated a/n); not the library's code.
// A scrolling vertical list: one view holder per item, all bound, re-bound when the adapter says so.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * The adapter's notifications rebind at once, on the caller's thread. The library defers
         * the work to its next layout pass.
         */
        public final void notifyDataSetChanged() {
            if (view != null) view.bindAll();
        }

        public final void notifyItemChanged(int position) {
            if (view != null) view.bind(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
        /** Draws the decoration on the rows' layout. */
        protected void apply(LinearLayout rows) {
        }
    }

    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fixed size, the item animator and all layout managers other than a linear one's orientation
     * are ignored. The library lays out, recycles and animates through them.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            rows.setOrientation(((LinearLayoutManager) layoutManager).orientation);
        }
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        holders.clear();
        rows.removeAllViews();
        if (adapter != null) {
            adapter.view = this;
            bindAll();
        }
    }

    /** addItemDecoration */
    public void a(ItemDecoration decoration) {
        decorations.add(decoration);
        n();
    }

    /** invalidateItemDecorations */
    public void n() {
        // Decorations only style the row layout here; the library calls their item offsets and
        // drawing callbacks.
        for (ItemDecoration decoration : decorations) decoration.apply(rows);
    }

    void bindAll() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) bind(i);
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            rows.removeViewAt(rows.getChildCount() - 1);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void bind(int position) {
        Adapter raw = adapter;
        if (raw == null || position < 0 || position >= raw.getItemCount()) return;
        int type = raw.getItemViewType(position);
        ViewHolder holder = position < holders.size() ? holders.get(position) : null;
        if (holder == null || holder.viewType != type) {
            holder = raw.onCreateViewHolder(rows, type);
            holder.viewType = type;
            if (position < holders.size()) {
                holders.set(position, holder);
                rows.removeViewAt(position);
            } else {
                holders.add(holder);
            }
            rows.addView(holder.itemView, position);
        }
        raw.onBindViewHolder(holder, position);
    }
}
