package app.hardware.observers;

import com.gardadex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import f.n.s;

public class SeventhLineObserver implements s {

    public final HardwareInfoFragment fragment;

    public SeventhLineObserver(HardwareInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // Passes each String to boardPreference; any non-String value fails the cast with
        // ClassCastException.
        String content = (String) o;
        this.fragment.boardPreference.a((CharSequence) content);
    }
}
