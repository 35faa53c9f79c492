/*
 * Observer that shows each received core count as text in the SocFragment's core-number
 * preference.
 */
package app.soc.info;

import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class CoreCountListener implements s {
    public final SocFragment fragment;

    @Override
    public void a(Object value) {
        // A null value is shown as the text "null".
        fragment.coreNumberPref.a(String.valueOf((Integer) value));
    }

    public CoreCountListener(SocFragment fragment) {
        this.fragment = fragment;
    }
}
