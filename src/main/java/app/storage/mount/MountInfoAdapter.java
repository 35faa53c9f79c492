/*
 * RecyclerView adapter that shows one row per MountInfo. onCreateViewHolder inflates
 * mount_dev_info_item and caches its six text views and storage view in a MountViewHolder.
 * onBindViewHolder formats each field with its own string resource. The storage view is shown only
 * for mount points whose reported total space is above zero.
 */
package app.storage.mount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.MountDeveloperInfoStorageView;

import java.io.File;
import java.util.List;

public class MountInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final MainActivity activity;
    /**
     * Assigned from outside; getItemCount and onBindViewHolder dereference it, so it must be set
     * before the RecyclerView queries the adapter.
     */
    public List<MountInfo> items;

    public MountInfoAdapter(Context context) {
        this.context = context;
        context.getResources();
        // The cast requires the given context to be a MainActivity; any other context throws
        // ClassCastException here.
        activity = (MainActivity) this.context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mount_dev_info_item, parent, false);
        TextView deviceText = view.findViewById(R.id.device_txt);
        TextView mountPointText = view.findViewById(R.id.mount_point_txt);
        TextView fsText = view.findViewById(R.id.filesystem_txt);
        TextView optionsText = view.findViewById(R.id.options_txt);
        TextView fsFreqText = view.findViewById(R.id.fs_freq_txt);
        TextView fsPassnoText = view.findViewById(R.id.fs_passno_txt);
        MountDeveloperInfoStorageView storageView = view.findViewById(R.id.storage_view);
        return new MountViewHolder(view, deviceText, mountPointText, fsText, optionsText, fsFreqText, fsPassnoText, storageView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MountInfo item = items.get(position);
        // The cast holds because onCreateViewHolder returns a MountViewHolder for every view type.
        final MountViewHolder viewHolder = (MountViewHolder) holder;
        final String deviceText = String.format(context.getString(R.string.format_mount_dev_info_device), item.device);
        final String mountPointText = String.format(context.getString(R.string.format_mount_dev_info_mountpoint), item.mountPoint);
        final String fsText = String.format(context.getString(R.string.format_mount_dev_info_filesystem), item.fsType);
        final String optionsText = String.format(context.getString(R.string.format_mount_dev_info_options), item.options);
        // These two pass int values, so their format strings must accept an integer argument; a
        // mismatched specifier throws IllegalFormatConversionException at bind time.
        final String fsFreqText = String.format(context.getString(R.string.format_mount_dev_info_fs_freq), item.fsFreq);
        final String fsPassnoText = String.format(context.getString(R.string.format_mount_dev_info_fs_passno), item.fsPassno);
        viewHolder.deviceText.setText(deviceText);
        viewHolder.mountPointText.setText(mountPointText);
        viewHolder.fsText.setText(fsText);
        viewHolder.optionsText.setText(optionsText);
        viewHolder.fsFreqText.setText(fsFreqText);
        viewHolder.fsPassnoText.setText(fsPassnoText);
        final File file = new File(item.mountPoint);
        // getTotalSpace returns 0 when the path does not name a partition, so such rows hide the
        // storage view.
        final long totalSpace = file.getTotalSpace();
        if (totalSpace > 0) {
            viewHolder.storageView.setMountInfo(item);
            viewHolder.storageView.setVisibility(View.VISIBLE);
        } else {
            // Hiding is set explicitly because holders are recycled; otherwise a row could keep
            // the visible storage view of an earlier item.
            viewHolder.storageView.setVisibility(View.GONE);
        }
    }
}
