/*
 * Builds the hardware menu screen from hardware_prefs and gives each of its six menu entries a
 * click listener object built with this fragment. The static on...Selected methods take the
 * fragment as an argument, and each one shows an interstitial ad through it. The hardware title
 * message is shown each time C runs.
 */
package com.gardadex.systeminfo.hardware;

import android.os.Bundle;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.MenuPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;

import app.preference.hardware.BatteryClickListener;
import app.preference.hardware.HardwareInfoClickListener;
import app.preference.hardware.NetworkClickListener;
import app.preference.hardware.SensorListClickListener;
import app.preference.hardware.SocClickListener;
import app.preference.hardware.ThermalClickListener;

public class HardwareFragment extends CommonPreferenceFragment {

    @Override
    public void C() {
        super.C();

        showMessage(getString(R.string.title_hardware));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // Preferences must be added before the lookups below, since findPreference searches only
        // what has been added; a key missing from hardware_prefs makes the assignment after its
        // lookup throw NullPointerException.
        addPreferencesFromResource(R.xml.hardware_prefs);

        MenuPreference socPreference = findPreference(getString(R.string.pref_soc));
        // The listener keeps a reference to this fragment and is stored in the preference's f_3
        // field.
        socPreference.f_3 = new SocClickListener(this);

        MenuPreference hardwareInfoPreference = findPreference(getString(R.string.pref_hardware_info));
        hardwareInfoPreference.f_3 = new HardwareInfoClickListener(this);

        MenuPreference batteryPreference = findPreference(getString(R.string.pref_hardware_battery));
        batteryPreference.f_3 = new BatteryClickListener(this);

        MenuPreference networkPreference = findPreference(getString(R.string.pref_hardware_network));
        networkPreference.f_3 = new NetworkClickListener(this);

        MenuPreference sensorsPreference = findPreference(getString(R.string.pref_hardware_sensors));
        sensorsPreference.f_3 = new SensorListClickListener(this);

        MenuPreference thermalPreference = findPreference(getString(R.string.pref_hardware_thermal));
        thermalPreference.f_3 = new ThermalClickListener(this);
    }

    // Called by the menu click listeners
    public static void onSocSelected(HardwareFragment fragment) {
        // All six handlers do the same thing, so changing one entry's behaviour means splitting
        // it off here.
        fragment.showInterstitialAd();
    }

    /**
     * Static, so the caller must supply the fragment whose ad is shown.
     */
    public static void onHardwareInfoSelected(HardwareFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onBatterySelected(HardwareFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onNetworkSelected(HardwareFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onSensorsSelected(HardwareFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onThermalSelected(HardwareFragment fragment) {
        fragment.showInterstitialAd();
    }
}
