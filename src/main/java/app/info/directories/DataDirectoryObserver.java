/*
 * Casts each value received in a to a String and passes it on to the fragment's dataPreference
 * through a; any non-String value throws ClassCastException.
 */
package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

public class DataDirectoryObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public DataDirectoryObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.dataPreference.a(text);
    }
}
