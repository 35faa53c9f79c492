/*
 * Supplies a RecyclerView with one row per sensor that SensorManager reports for Sensor.TYPE_ALL,
 * showing each sensor's name, vendor and version. The sensor list is read once, in the
 * constructor, and getItemCount and onBindViewHolder both use that same list. onCreateViewHolder
 * inflates sensor_list_item and looks up its three TextViews once, keeping them in a
 * SensorViewHolder so that binding only sets text.
 */
package app.sensors.adapter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;

import java.util.List;

public class SensorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public final MainActivity activity;

    public final LayoutInflater inflater;

    public final SensorManager sensorManager;
    public final List<Sensor> sensors;

    public SensorListAdapter(Context context) {
        this.context = context;

        context.getResources();

        // The context must be a MainActivity; any other Context throws ClassCastException in the
        // constructor.
        this.activity = (MainActivity) this.context;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Sensors attached after this call do not appear, because the list is not queried again.
        this.sensors = this.sensorManager.getSensorList(Sensor.TYPE_ALL);
    }

    @Override
    public int getItemCount() {
        return this.sensors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView attaches the row itself.
        View v = this.inflater.inflate(R.layout.sensor_list_item, parent, false);
        TextView nameText = (TextView) v.findViewById(R.id.sensor_list_item_name_txt);
        TextView vendorText = (TextView) v.findViewById(R.id.sensor_list_item_vendor_txt);
        TextView versionText = (TextView) v.findViewById(R.id.sensor_list_item_version_txt);


        return new SensorViewHolder(v, nameText, vendorText, versionText);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Sensor sensor = this.sensors.get(position);

        // The cast holds because onCreateViewHolder creates only SensorViewHolder instances.
        SensorViewHolder sensorViewHolder = (SensorViewHolder) holder;

        sensorViewHolder.nameText.setText(sensor.getName());
        sensorViewHolder.vendorText.setText(sensor.getVendor());
        // getVersion returns an int and is turned into text first, because setText(int) would
        // treat the number as a string resource id.
        sensorViewHolder.versionText.setText(String.valueOf(sensor.getVersion()));
    }
}
