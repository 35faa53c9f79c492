/*
 * Casts each received value to String and hands it to cpuGovernorPref's a; any non-String value
 * throws ClassCastException.
 */
package app.soc.info;

import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class CpuGovernorListener implements s {
    public final SocFragment fragment;

    @Override
    public void a(Object value) {
        fragment.cpuGovernorPref.a((String) value);
    }

    public CpuGovernorListener(SocFragment fragment) {
        this.fragment = fragment;
    }
}
