/*
 * Holds a sensor row's root view and its three TextViews, which the caller supplies, so binding
 * can set text without looking the views up again.
 */
package app.sensors.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SensorViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public TextView nameText;
    public TextView vendorText;
    public TextView versionText;

    public SensorViewHolder(View itemView, TextView nameText, TextView vendorText, TextView versionText) {
        super(itemView);

        // Keeps the same view that the superclass stores as itemView.
        this.rootView = itemView;
        this.nameText = nameText;
        this.vendorText = vendorText;
        this.versionText = versionText;
    }
}
