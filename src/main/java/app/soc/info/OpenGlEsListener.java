/*
 * Sends each value, cast to String, to openGlEsPref's a; values of other types throw
 * ClassCastException.
 */
package app.soc.info;

import com.gardadex.systeminfo.hardware.soc.SocFragment;

import f.n.s;

public class OpenGlEsListener implements s {
    public final SocFragment fragment;

    @Override
    public void a(Object value) {
        fragment.openGlEsPref.a((String) value);
    }

    public OpenGlEsListener(SocFragment fragment) {
        this.fragment = fragment;
    }
}
