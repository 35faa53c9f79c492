/*
 * Each value is cast to String and passed to gpuRendererPref's a; a value of another type throws
 * ClassCastException.
 */
package app.soc.info;

import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class GpuRendererListener implements s {
    public final SocFragment fragment;

    @Override
    public void a(Object value) {
        fragment.gpuRendererPref.a((String) value);
    }

    public GpuRendererListener(SocFragment fragment) {
        this.fragment = fragment;
    }
}
