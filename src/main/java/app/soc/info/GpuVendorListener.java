/*
 * Passes every value, cast to String, to gpuVendorPref's a; a non-String value fails the cast.
 */
package app.soc.info;

import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class GpuVendorListener implements s {
    public final SocFragment fragment;

    @Override
    public void a(Object value) {
        fragment.gpuVendorPref.a((String) value);
    }

    public GpuVendorListener(SocFragment fragment) {
        this.fragment = fragment;
    }
}
