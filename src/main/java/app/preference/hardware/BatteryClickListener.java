/*
 * On a click, runs HardwareFragment.onBatterySelected first. It then builds an a over the host
 * activity's h() result with R.id.fragment_container and a new BatteryFragment, and calls
 * a((String) null) and a().
 */
package app.preference.hardware;

import androidx.preference.Preference;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.hardware.HardwareFragment;
import com.gardadex.systeminfo.hardware.battery.BatteryFragment;

import f.k.d.a;
import f.k.d.e0;

public class BatteryClickListener implements Preference.OnPreferenceClickListener {
    public final HardwareFragment fragment;

    public BatteryClickListener(HardwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        HardwareFragment.onBatterySelected(fragment);

        e0 fragmentManager = fragment.hostActivity.h();

        a transaction = new a(fragmentManager);
        // Each click creates a new BatteryFragment instance.
        transaction.a(R.id.fragment_container, new BatteryFragment());
        transaction.a((String) null);
        transaction.a();

        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
