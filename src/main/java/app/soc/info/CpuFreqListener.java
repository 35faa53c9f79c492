/*
 * Observer for one core's frequency: converts each received kHz string to whole MHz and writes it
 * into the fragment's preference at coreIndex, or writes a fallback text.
 */
package app.soc.info;

import androidx.preference.Preference;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class CpuFreqListener implements s {
    public final SocFragment fragment;

    public final int coreIndex;

    @Override
    public void a(Object value) {
        int mhz;
        Preference pref;
        String freq = (String) value;
        // A null value shows feature_unavailable, while a string that fails to parse shows the
        // unavailable text below.
        if (freq == null) {
            pref = fragment.coreClockPrefs[coreIndex];
            value = fragment.hostActivity.getString(R.string.feature_unavailable);
            pref.a((CharSequence) value);
        } else {
            try {
                // The frequency is read in kHz
                mhz = Integer.parseInt(freq) / 1000;
                fragment.coreClockPrefs[coreIndex].a(String.format(fragment.a(R.string.format_mhz), Integer.valueOf(mhz)));
                return;
            } catch (Exception e) {
                pref = fragment.coreClockPrefs[coreIndex];
                value = fragment.a(R.string.unavailable);
                pref.a((CharSequence) value);
            }
        }
    }

    public CpuFreqListener(SocFragment fragment, int coreIndex) {
        this.fragment = fragment;
        this.coreIndex = coreIndex;
    }
}
