/*
 * Casts each value received in a to a String and passes it to the fragment's releasePreference
 * through a; non-String input throws ClassCastException.
 */
package app.info.kernel;

import com.gardadex.systeminfo.system.kernel.KernelInfoFragment;

import f.n.s;

public class KernelReleaseObserver implements s
{
    public final KernelInfoFragment fragment;

    public KernelReleaseObserver( KernelInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.releasePreference.a(text);
    }
}
