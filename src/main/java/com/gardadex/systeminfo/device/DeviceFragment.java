/*
 * Device screen. b passes R.xml.device_prefs to d, casts the entry that a returns for the codecs
 * key to MenuPreference, and gives it a CodecListClickListener that holds this fragment. C posts
 * the device title through showMessage.
 */
package com.gardadex.systeminfo.device;

import android.os.Bundle;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.MenuPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;

import app.preference.codec.CodecListClickListener;

public class DeviceFragment extends CommonPreferenceFragment {

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        d(R.xml.device_prefs);

        MenuPreference codecPref = (MenuPreference) a(a(R.string.pref_device_codecs));

        // click listener of the codecs entry
        codecPref.f_3 = new CodecListClickListener(this);
    }

    @Override
    public void C() {
        super.C();

        showMessage(a(R.string.title_device));
    }

    /**
     * Casts without checking, so it throws ClassCastException when the host is not a MainActivity.
     */
    public static MainActivity getHostActivity(DeviceFragment fragment) {
        return (MainActivity) fragment.hostActivity;
    }

}
