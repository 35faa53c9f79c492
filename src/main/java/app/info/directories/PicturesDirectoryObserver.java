/*
 * Casts each value received in a to a String and passes it to the fragment's picturesPreference
 * through a; any non-String value throws ClassCastException.
 */
package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

public class PicturesDirectoryObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public PicturesDirectoryObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.picturesPreference.a(text);
    }
}
