/*
 * Casts each value received in a to a String and passes it to the fragment's documentsPreference
 * through a; any non-String value throws ClassCastException.
 */
package app.info.directories;

import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.n.s;

public class DocumentsDirectoryObserver implements s
{
    public final DirectoryInfoFragment fragment;

    public DocumentsDirectoryObserver( DirectoryInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a( Object obj)
    {
        String text = (String) obj;
        fragment.documentsPreference.a(text);
    }
}
