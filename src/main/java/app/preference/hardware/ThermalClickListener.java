/*
 * A click first runs HardwareFragment.onThermalSelected on the stored fragment. Then an a built
 * from hostActivity.h() places a fresh ThermalFragment into R.id.fragment_container.
 */
package app.preference.hardware;

import androidx.preference.Preference;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.hardware.HardwareFragment;
import com.gardadex.systeminfo.hardware.thermal.ThermalFragment;

import f.k.d.a;
import f.k.d.e0;

public class ThermalClickListener implements Preference.OnPreferenceClickListener {
    public final HardwareFragment fragment;

    public ThermalClickListener(HardwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        HardwareFragment.onThermalSelected(fragment);
        e0 fragmentManager = fragment.hostActivity.h();

        a transaction = new a(fragmentManager);
        transaction.a(R.id.fragment_container, new ThermalFragment());
        transaction.a((String) null);
        transaction.a();

        // False leaves the Preference free to continue its default click handling.
        return false;
    }
}
