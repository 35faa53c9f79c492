/*
 * Casts each value received in a to a Boolean and passes its text to the fragment's
 * rootAccessPreference, so true gives "true" and null gives "null".
 */
package app.info.kernel;

import com.gardadex.systeminfo.system.kernel.KernelInfoFragment;

import f.n.s;

public class RootAccessObserver implements s
{
    public final KernelInfoFragment fragment;

    public RootAccessObserver( KernelInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        Boolean value = (Boolean) obj;
        fragment.rootAccessPreference.a(String.valueOf(value));
    }
}
