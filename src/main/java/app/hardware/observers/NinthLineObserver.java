package app.hardware.observers;

import com.gardadex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import f.n.s;

public class NinthLineObserver implements s {

    public final HardwareInfoFragment fragment;

    public NinthLineObserver(HardwareInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // Passes each String to availableMemoryPreference; any non-String value fails the cast
        // with ClassCastException.
        String content = (String)o;
        this.fragment.availableMemoryPreference.a((CharSequence)content);
    }
}
