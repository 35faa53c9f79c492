// Stand-in for the AndroidX PreferenceViewHolder (obfuscated name app.preference.o); not the library's code.
package app.preference;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class o extends RecyclerView.ViewHolder {

    /** itemView */
    public final View a_3;

    public o(View itemView) {
        super(itemView);
        a_3 = itemView;
    }

    /** findViewById in the row */
    public View c(int id) {
        return a_3.findViewById(id);
    }
}
