/*
 * Lists the device's thermal zones with their temperatures in a RecyclerView. The constructor
 * probes /sys/devices/virtual/thermal for consecutive thermal_zoneN directories, reads each zone's
 * type and temp nodes through y21.c, scales the raw reading down to degrees and stores one
 * ThermalInfo per usable zone. The list is built once, so the values shown do not change after
 * construction. onCreateViewHolder inflates a title/summary row, and onBindViewHolder fills it
 * from the matching entry.
 */
package app.thermal.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;

import g.c.b.b.f.a.y21;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThermalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Celsius unit and format string; each row's summary formats the temperature with tempFormat,
     * passing celsiusUnit as its second argument.
     */
    public final String celsiusUnit, tempFormat;

    public final LayoutInflater inflater;
    public final MainActivity activity;
    public final List<ThermalInfo> thermalInfos;
    public final Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        final ThermalInfo info = thermalInfos.get(index);
        ThermalViewHolder viewHolder = (ThermalViewHolder) holder;
        String type = info.type;
        float temp = info.temp;
        viewHolder.titleView.setText(type);
        viewHolder.summaryView.setText(String.format(tempFormat, temp, celsiusUnit));
    }

    @Override
    public int getItemCount() {
        return thermalInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.preference_default_item, parent, false);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        return new ThermalViewHolder(view, titleView, summaryView);
    }

    public ThermalAdapter(Context context) {
        this.celsiusUnit = context.getString(R.string.unit_celsius);
        this.tempFormat = context.getString(R.string.format_temperature_point_1);
        this.context = context;
        context.getResources();
        // The context must be a MainActivity, or this cast throws ClassCastException.
        this.activity = (MainActivity) this.context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int zone;
        // Counts zones from 0 until the first missing directory, so a gap at zone 3 hides zones 4
        // and up.
        for (zone = 0; zone < Integer.MAX_VALUE; ++zone) {
            final String thermalPath = String.format(Locale.ROOT, "/sys/devices/virtual/thermal/thermal_zone%d", zone);
            final File thermalFile = new File(thermalPath);
            if (!thermalFile.exists()) {
                break;
            }
        }
        final int zoneCount = zone;
        final List<ThermalInfo> thermalInfos = new ArrayList<>(zoneCount);
        for (zone = 0; zone < zoneCount; ++zone) {
            final String typeNodePath = String.format(Locale.ROOT, "/sys/devices/virtual/thermal/thermal_zone%d/type", zone);
            final File typeNode = new File(typeNodePath);
            final String tempNodePath = String.format(Locale.ROOT, "/sys/devices/virtual/thermal/thermal_zone%d/temp", zone);
            final File tempNode = new File(tempNodePath);
            // Zones that lack either node, have an empty temp, or read 10 or less are left out, so
            // list positions need not match zone numbers.
            if (typeNode.isFile() && tempNode.isFile()) {
                final String type = y21.c(typeNodePath);
                final String temp = y21.c(tempNodePath);
                if (!TextUtils.isEmpty(temp)) {
                    // Temp text that is not a number throws NumberFormatException out of the
                    // constructor.
                    final float value = Float.parseFloat(temp);
                    if (!(value <= 10)) {
                        // Scale the raw sensor value down according to its magnitude
                        final float scaled;
                        // Each branch divides by the power of ten that brings the value under 100:
                        // 45000 becomes 45.0, 452 becomes 45.2 and 8500 becomes 85.0. Values of
                        // 100000000 or more are kept unchanged.
                        if (value < 100F) {
                            scaled = value;
                        } else if (value < 1000F) {
                            scaled = value / 10F;
                        } else if (value < 10000F) {
                            scaled = value / 100F;
                        } else if (value < 100000F) {
                            scaled = value / 1000F;
                        } else if (value < 1000000F) {
                            scaled = value / 10000F;
                        } else if (value < 10000000F) {
                            scaled = value / 100000F;
                        } else if (value < 100000000F) {
                            scaled = value / 1000000F;
                        } else {
                            scaled = value;
                        }
                        thermalInfos.add(new ThermalInfo(type, scaled));
                    }
                }
            }
        }
        this.thermalInfos = thermalInfos;
    }
}
