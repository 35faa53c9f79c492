/*
 * Casts each value passed to a(Object) to String and forwards it to the fragment's
 * screenDensityQualifierPreference through that preference's a method.
 */
package app.hardware.observers;

import com.gardadex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import f.n.s;

public class ScreenDensityQualifierObserver implements s {

    public final HardwareInfoFragment fragment;

    public ScreenDensityQualifierObserver(HardwareInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // A value that is not a String throws ClassCastException, while null is forwarded as is.
        String content = (String)o;
        this.fragment.screenDensityQualifierPreference.a(content);
    }
}
