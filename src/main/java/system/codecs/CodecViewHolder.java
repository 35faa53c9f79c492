/*
 * Holds a codec row's view plus its name and type text views, passed in by the adapter so that
 * binding never looks them up again.
 */
package system.codecs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CodecViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView typeView;

    public CodecViewHolder(View itemView, TextView nameView, TextView typeView) {
        super(itemView);
        this.nameView = nameView;
        this.typeView = typeView;
    }

}
