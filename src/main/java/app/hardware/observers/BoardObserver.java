/*
 * Casts each value passed to a(Object) to String and forwards it to the fragment's boardPreference
 * through its a method.
 */
package app.hardware.observers;

import com.gardadex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import f.n.s;

public class BoardObserver implements s {

    public final HardwareInfoFragment fragment;

    public BoardObserver(HardwareInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // A value that is not a String throws ClassCastException, while null is forwarded as is.
        String content = (String) o;
        this.fragment.boardPreference.a(content);
    }
}
