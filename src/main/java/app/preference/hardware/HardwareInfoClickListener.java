/*
 * On a click, runs HardwareFragment.onHardwareInfoSelected before anything else. It then builds an
 * a over fragment.hostActivity.h() with R.id.fragment_container and a new HardwareInfoFragment,
 * and calls a((String) null) and a().
 */
package app.preference.hardware;

import androidx.preference.Preference;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.hardware.HardwareFragment;
import com.gardadex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import f.k.d.a;
import f.k.d.e0;

public class HardwareInfoClickListener implements Preference.OnPreferenceClickListener {

    public final HardwareFragment fragment;

    public HardwareInfoClickListener(HardwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        HardwareFragment.onHardwareInfoSelected(fragment);

        e0 fragmentManager = fragment.hostActivity.h();

        a transaction = new a(fragmentManager);
        // Each click creates a new HardwareInfoFragment instance.
        transaction.a(R.id.fragment_container, new HardwareInfoFragment());
        transaction.a((String) null);
        transaction.a();

        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
