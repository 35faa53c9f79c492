package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

/**
 * Implements s; the cast fails on non-String values, while null still reaches podcastsPreference.
 */
public class DownloadCacheObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public DownloadCacheObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.podcastsPreference.a((CharSequence) text);
    }
}
