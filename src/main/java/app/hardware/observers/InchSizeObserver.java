/*
 * Receives a Double screen size, rounds it to two decimals and hands the number, a space and the
 * fragment's a(R.string.unit_inch) result to screenSizePreference.
 */
package app.hardware.observers;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;

import f.n.s;

public class InchSizeObserver implements s {

    public final HardwareInfoFragment fragment;

    public InchSizeObserver(HardwareInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // A null value passes the cast but fails on unboxing in the multiplication below.
        Double inches = (Double) o;
        // Rounded to two decimal places
        inches = (double)Math.round(inches * 100)/100;
        // For example, 5.4567 gives Math.round(545.67) = 546, then 5.46, so the text is "5.46 "
        // followed by the unit.
        this.fragment.screenSizePreference.a(inches + " " + this.fragment.a(R.string.unit_inch));
    }
}
