/*
 * Forwards each value it receives through a to the downloadsPreference of the
 * DirectoryInfoFragment fixed at construction, passing the cast text to that field's a.
 */
package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

/**
 * Implements s; non-String values throw ClassCastException, and null reaches downloadsPreference.
 */
public class DownloadsDirectoryObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public DownloadsDirectoryObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.downloadsPreference.a(text);
    }
}
