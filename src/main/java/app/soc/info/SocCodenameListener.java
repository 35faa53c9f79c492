package app.soc.info;

import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class SocCodenameListener implements s {
    public final SocFragment fragment;

    @Override
    public void a(Object value) {
        fragment.gpuRendererPref.a((CharSequence) ((String) value));
    }

    public SocCodenameListener(SocFragment fragment) {
        this.fragment = fragment;
    }
}
