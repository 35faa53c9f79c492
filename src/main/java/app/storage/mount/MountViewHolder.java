/*
 * Holds references to one mount row's six text views and its storage view, so binding does not
 * repeat the findViewById lookups. MountInfoAdapter fills every reference in onCreateViewHolder
 * and writes to them in onBindViewHolder.
 */
package app.storage.mount;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.common.widget.MountDeveloperInfoStorageView;

public class MountViewHolder extends RecyclerView.ViewHolder {
    public TextView deviceText;
    public TextView mountPointText;
    public TextView fsText;
    public TextView optionsText;
    public TextView fsFreqText;
    public TextView fsPassnoText;
    public MountDeveloperInfoStorageView storageView;

    public MountViewHolder(View itemView, TextView deviceText, TextView mountPointText, TextView fsText,
                    TextView optionsText, TextView fsFreqText, TextView fsPassnoText,
                    MountDeveloperInfoStorageView storageView) {
        // super stores itemView as the row that RecyclerView recycles and positions.
        super(itemView);
        this.deviceText = deviceText;
        this.mountPointText = mountPointText;
        this.fsText = fsText;
        this.optionsText = optionsText;
        this.fsFreqText = fsFreqText;
        this.fsPassnoText = fsPassnoText;
        this.storageView = storageView;
    }
}
