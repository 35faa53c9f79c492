// Part of the AndroidX preference stand-in (not the library's code): the rows of a PreferenceScreen
// for the RecyclerView stand-in. Visible preferences in XML order; a category is a header row.
package androidx.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.preference.o;

class PreferenceList extends RecyclerView.Adapter<o> {

    private static final int DEFAULT_ROW = 0, CATEGORY_ROW = -1;

    final PreferenceScreen screen;
    final ArrayList<Preference> shown = new ArrayList<>();

    PreferenceList(PreferenceScreen screen) {
        this.screen = screen;
        screen.list = this;
        collect(screen);
    }

    private void collect(PreferenceGroup group) {
        for (Preference child : group.children) {
            child.list = this;
            if (!child.visible) continue;
            shown.add(child);
            if (child instanceof PreferenceGroup) collect((PreferenceGroup) child);
        }
    }

    void rebuild() {
        shown.clear();
        collect(screen);
        notifyDataSetChanged();
    }

    void changed(Preference preference) {
        int position = shown.indexOf(preference);
        if (position >= 0) notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        Preference preference = shown.get(position);
        if (preference.F != 0) return preference.F;
        return preference instanceof PreferenceGroup ? CATEGORY_ROW : DEFAULT_ROW;
    }

    @Override
    public o onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType != DEFAULT_ROW && viewType != CATEGORY_ROW) {
            return new o(LayoutInflater.from(context).inflate(viewType, parent, false));
        }
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == CATEGORY_ROW ? 14 : 16);
        row.addView(title);
        if (viewType == CATEGORY_ROW) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            TextView summary = new TextView(context);
            summary.setId(android.R.id.summary);
            summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(summary);
        }
        return new o(row);
    }

    @Override
    public void onBindViewHolder(o holder, int position) {
        final Preference preference = shown.get(position);
        if (!(preference instanceof PreferenceGroup)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preference.click();
                }
            });
        }
        preference.a(holder);
    }
}
