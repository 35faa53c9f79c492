/*
 * Handles a preference click by calling SystemFragment's directory-info hook. It then gives a new
 * DirectoryInfoFragment and the fragment_container id to an f.k.d.a built from the host activity's
 * h(), followed by a with null and the no-argument a.
 */
package system.settings;

import androidx.preference.Preference;

import com.gardadex.systeminfo.system.SystemFragment;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.system.directories.DirectoryInfoFragment;

import f.k.d.e0;

public class DirectoryPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SystemFragment fragment;

    public DirectoryPreferenceListener(SystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SystemFragment.onDirectoryInfoClick(fragment);

        DirectoryInfoFragment directoryFragment = new DirectoryInfoFragment();

        // The wrapped fragment's hostActivity must be non-null here, since h() is called on it
        // directly.
        e0 fragmentManager = fragment.hostActivity.h();
        f.k.d.a transaction = new f.k.d.a(fragmentManager);
        transaction.a(R.id.fragment_container, directoryFragment);
        transaction.a((String) null);
        transaction.a();

        // Returning false reports the click as not consumed.
        return false;

    }

}
