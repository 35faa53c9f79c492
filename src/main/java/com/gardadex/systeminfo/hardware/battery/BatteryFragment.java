/*
 * Shows live battery readings: health, charge level, charging status, power source, temperature,
 * voltage and technology. Setup in a inflates the layout and caches seven text views, and b builds
 * a filter for the battery-changed broadcast. C registers the receiver with the host activity and
 * B unregisters it. Each broadcast the receiver gets is mapped from its extras to strings, and all
 * seven views are overwritten, so the screen shows the latest broadcast.
 */
package com.gardadex.systeminfo.hardware.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.CommonFragment;

public class BatteryFragment extends CommonFragment {
    /**
     * Built in b and read in C, so b must run before C.
     */
    public IntentFilter intentFilter;
    /**
     * Root of the inflated layout; the text views below are looked up from it once and kept for
     * the receiver to write to.
     */
    public View rootView;
    public TextView healthText;
    public TextView levelText;
    public TextView statusText;
    public TextView powerSourceText;
    public TextView temperatureText;
    public TextView voltageText;
    public TextView technologyText;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the view is
        // returned instead of being added to it.
        rootView = inflater.inflate(R.layout.fragment_battery, container, false);

        healthText = rootView.findViewById(R.id.battery_health_txt);
        levelText = rootView.findViewById(R.id.battery_level_txt);
        statusText = rootView.findViewById(R.id.battery_status_txt);
        powerSourceText = rootView.findViewById(R.id.battery_power_source_txt);
        temperatureText = rootView.findViewById(R.id.battery_temperature_txt);
        voltageText = rootView.findViewById(R.id.battery_voltage_txt);
        technologyText = rootView.findViewById(R.id.battery_technology_txt);

        return rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        intentFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so once the receiver is registered it gets
        // the latest battery intent straight away instead of waiting for the next change.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * Runs for every matching broadcast while registered and writes to the cached text views, so
     * the views from a must exist before C registers it.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // A missing extra defaults to BATTERY_HEALTH_UNKNOWN, and that value, like any
                // value without its own case, falls through to the unknown string.
                int healthData = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                String healthString;
                switch (healthData) {
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        healthString = getString(R.string.battery_health_cold);
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthString = getString(R.string.battery_health_dead);
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthString = getString(R.string.battery_health_good);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthString = getString(R.string.battery_health_overheat);
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthString = getString(R.string.battery_health_over_voltage);
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthString = getString(R.string.battery_health_unspecified_failure);
                        break;
                    default:
                        healthString = getString(R.string.battery_health_unknown);
                        break;
                }
                healthText.setText(healthString);

                // The raw level is formatted as given, with 0 when the extra is absent; e.g. 57
                // fills format_percent with 57.
                int levelData = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                String levelString = String.format(getString(R.string.format_percent), levelData);
                levelText.setText(levelString);

                int statusData = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                String statusString;
                // Stays null unless the status is charging, because the plug type is only read
                // inside that case.
                String powerSourceString = null;
                switch (statusData) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusString = getString(R.string.battery_status_charging);

                        // A missing extra defaults to 0, which matches none of the cases and shows
                        // the unknown source.
                        int powerData = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                        switch (powerData) {
                            // Only plugged AC, USB and wireless are recognised. Anything else,
                            // including a combination of them, shows as unknown.
                            case BatteryManager.BATTERY_PLUGGED_AC:
                                powerSourceString = getString(R.string.battery_status_charging_ac);
                                break;
                            case BatteryManager.BATTERY_PLUGGED_USB:
                                powerSourceString = getString(R.string.battery_status_charging_usb);
                                break;
                            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                                powerSourceString = getString(R.string.battery_status_charging_wireless);
                                break;
                            default:
                                powerSourceString = getString(R.string.battery_status_charging_unknown);
                                break;
                        }

                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusString = getString(R.string.battery_status_discharging);
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusString = getString(R.string.battery_status_full);
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusString = getString(R.string.battery_status_not_charging);
                        break;
                    default:
                        statusString = getString(R.string.battery_status_unknown);
                        break;
                }
                statusText.setText(statusString);

                // Any status other than charging shows the battery string; e.g. a full battery
                // still on its charger reports FULL and shows the battery source, not AC or USB.
                if (powerSourceString == null) powerSourceString = getString(R.string.battery_status_charging_battery);
                powerSourceText.setText(powerSourceString);

                // Reported in tenths of a degree Celsius
                int temperatureData = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // Dividing as a double keeps the tenth, e.g. 315 becomes 31.5, where integer
                // division would give 31.
                double temperatureDouble = (double) temperatureData / 10;
                String temperatureString = String.format(getString(R.string.format_temperature_point_1),
                        temperatureDouble, getString(R.string.unit_celsius));
                temperatureText.setText(temperatureString);

                int voltageData = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                // The voltage extra is in millivolts and is passed to format_voltage unchanged,
                // e.g. 4200, with no unit conversion here.
                String voltageString = String.format(getString(R.string.format_voltage), voltageData);
                voltageText.setText(voltageString);

                String technologyData = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                // This is the only reading shown exactly as the intent gives it, without a format
                // string or mapping.
                technologyText.setText(technologyData);
            }
        }
    };

    @Override
    public void C() {
        super.C();

        showMessage(getString(R.string.title_battery));

        hostActivity.registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void B() {
        super.B();

        // Must be paired with the registration in C: unregistering a receiver that is not
        // registered throws IllegalArgumentException, so B must not run without an earlier C.
        hostActivity.unregisterReceiver(batteryReceiver);
    }
}
