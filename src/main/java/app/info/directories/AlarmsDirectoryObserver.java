/*
 * Casts each value passed to a into a String and hands it to the fragment's alarmsPreference
 * through its a method; a non-String value throws ClassCastException.
 */
package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

public class AlarmsDirectoryObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public AlarmsDirectoryObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.alarmsPreference.a(text);
    }
}
