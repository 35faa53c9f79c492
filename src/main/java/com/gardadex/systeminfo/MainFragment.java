/*
 * Loads the preference screen from main_prefs in b and keeps the three menu entries in fields.
 * Clicks on those entries come back to onPreferenceClick, which picks a new screen and places it
 * in R.id.fragment_container. b must run before any click, since it sets activity and the fields
 * that onPreferenceClick compares against.
 */
package com.gardadex.systeminfo;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.gardadex.systeminfo.common.preference.ButtonPreference;
import com.gardadex.systeminfo.common.preference.MenuPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;
import com.gardadex.systeminfo.device.DeviceFragment;
import com.gardadex.systeminfo.hardware.HardwareFragment;
import com.gardadex.systeminfo.system.SystemFragment;

import f.k.d.a;

/**
 * The home screen: a menu of the device, hardware and system screens, and the remove-ads button.
 */
public class MainFragment extends CommonPreferenceFragment implements Preference.OnPreferenceClickListener {

    public MainActivity activity;

    public MenuPreference devicePreference;
    public MenuPreference hardwarePreference;
    public MenuPreference systemPreference;

    /** For the system, which recreates a fragment through its no-argument constructor. */
    public MainFragment() {
    }

    public MainFragment(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // This replaces any activity given to the constructor, so the no-argument path gets one
        // too; it throws ClassCastException if h() is not a MainActivity.
        activity = (MainActivity) h();

        d(R.xml.main_prefs);

        devicePreference = a(a(R.string.pref_main_device));
        // Each of the three entries keeps this fragment in f_3; onPreferenceClick tells them apart
        // by identity, so these fields must hold these same instances.
        devicePreference.f_3 = this;
        hardwarePreference = a(a(R.string.pref_main_hardware));
        hardwarePreference.f_3 = this;
        systemPreference = a(a(R.string.pref_main_system));
        systemPreference.f_3 = this;

        ButtonPreference removeAdsPreference = a(a(R.string.pref_main_remove_ads));
        // The listener reads activity when clicked, not when created.
        removeAdsPreference.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.refresh();
            }
        };
    }

    /** The home screen has no up button. */
    @Override
    public void initHost() {
    }

    @Override
    public void C() {
        super.C();

        hostActivity.g().b(false);
        showMessage(a(R.string.app_name));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment screen;
        if (preference == devicePreference) {
            screen = new DeviceFragment();
        } else if (preference == hardwarePreference) {
            screen = new HardwareFragment();
        } else {
            screen = new SystemFragment();
        }

        a transaction = new a(activity.h());
        transaction.a(R.id.fragment_container, screen);
        transaction.a((String) null);
        transaction.a();

        // False lets the clicked Preference continue its default click handling.
        return false;
    }
}
