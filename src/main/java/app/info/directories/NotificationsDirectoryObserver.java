/*
 * Casts each value received in a to a String and passes it to the fragment's
 * notificationsPreference through a; a non-String value throws ClassCastException.
 */
package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

public class NotificationsDirectoryObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public NotificationsDirectoryObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.notificationsPreference.a(text);
    }
}
