/*
 * Keeps a row's icon, label and package-name views, found once in onCreateViewHolder, so each bind
 * fills them without a lookup; itemView hides the superclass field and holds the same view.
 */
package app.ui.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppViewHolder extends RecyclerView.ViewHolder
{
    public View itemView;
    public ImageView iconView;
    public TextView nameView;
    public TextView packageNameView;

    public AppViewHolder( View view, ImageView iconView, TextView nameView, TextView packageNameView)
    {
        super(view);

        this.itemView = view;
        this.iconView = iconView;
        this.nameView = nameView;
        this.packageNameView = packageNameView;
    }
}
