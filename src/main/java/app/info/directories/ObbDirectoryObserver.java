package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

/**
 * Implements s; the cast throws for non-String values, and null reaches downloadCachePreference.
 */
public class ObbDirectoryObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public ObbDirectoryObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.downloadCachePreference.a((CharSequence) text);
    }
}
