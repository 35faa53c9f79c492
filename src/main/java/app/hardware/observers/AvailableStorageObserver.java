/*
 * Casts each value passed to a(Object) to String and forwards it to the fragment's
 * availableStoragePreference through that preference's a method.
 */
package app.hardware.observers;

import com.gardadex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import f.n.s;

public class AvailableStorageObserver implements s {

    public final HardwareInfoFragment fragment;

    public AvailableStorageObserver(HardwareInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // A value that is not a String throws ClassCastException, while null passes the cast and
        // is forwarded.
        String content = (String)o;
        this.fragment.availableStoragePreference.a(content);
    }
}
