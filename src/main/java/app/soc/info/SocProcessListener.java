package app.soc.info;

import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class SocProcessListener implements s {
    public final SocFragment fragment;

    @Override
    public void a(Object value) {
        fragment.openGlEsPref.a((CharSequence) ((String) value));
    }

    public SocProcessListener(SocFragment fragment) {
        this.fragment = fragment;
    }
}
