/*
 * Row holder that keeps the title and summary TextViews found once in onCreateViewHolder, so
 * binding each thermal row skips repeated view lookups.
 */
package app.thermal.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ThermalViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView summaryView;

    public ThermalViewHolder(View view, TextView titleView, TextView summaryView) {
        super(view);
        this.titleView = titleView;
        this.summaryView = summaryView;
    }
}
