// Part of the AndroidX preference stand-in (not the library's code): the rows of a PreferenceScreen
// for the RecyclerView stand-in, its visible preferences in XML order, each row from its layout F.
package androidx.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.preference.o;

class PreferenceList extends RecyclerView.Adapter<o> {

    final PreferenceScreen screen;
    final ArrayList<Preference> shown = new ArrayList<>();

    PreferenceList(PreferenceScreen screen) {
        this.screen = screen;
        screen.list = this;
        collect();
    }

    private void collect() {
        shown.clear();
        for (Preference child : screen.children) {
            child.list = this;
            if (child.visible) shown.add(child);
        }
    }

    void rebuild() {
        collect();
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
        return shown.get(position).F;
    }

    @Override
    public o onCreateViewHolder(ViewGroup parent, int viewType) {
        return new o(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(o holder, int position) {
        final Preference preference = shown.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the click listener is called. The library's click also does nothing on a
                // disabled preference and can start the preference's intent.
                preference.click();
            }
        });
        preference.a(holder);
    }
}
