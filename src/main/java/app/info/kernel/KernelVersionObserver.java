/*
 * Casts each value received in a to a String and passes it to the fragment's versionPreference
 * through a; non-String input throws ClassCastException.
 */
package app.info.kernel;

import com.gardadex.systeminfo.system.kernel.KernelInfoFragment;

import f.n.s;

public class KernelVersionObserver implements s
{
    public final KernelInfoFragment fragment;

    public KernelVersionObserver( KernelInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.versionPreference.a(text);
    }
}
