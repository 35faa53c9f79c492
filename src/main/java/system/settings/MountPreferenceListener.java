/*
 * Responds to a preference click by calling SystemFragment's mount-info hook. It then hands a new
 * MountDeveloperInfoFragment and the fragment_container id to an f.k.d.a built from the host
 * activity's h(), followed by a with null and the no-argument a.
 */
package system.settings;

import androidx.preference.Preference;

import com.gardadex.systeminfo.system.SystemFragment;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.system.partition.MountDeveloperInfoFragment;

import f.k.d.e0;

public class MountPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SystemFragment fragment;

    public MountPreferenceListener(SystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SystemFragment.onMountInfoClick(fragment);

        // A new fragment is built on each click, so no state carries over from an earlier one.
        MountDeveloperInfoFragment mountFragment = new MountDeveloperInfoFragment();

        e0 fragmentManager = fragment.hostActivity.h();
        f.k.d.a transaction = new f.k.d.a(fragmentManager);
        transaction.a(R.id.fragment_container, mountFragment);
        transaction.a((String) null);
        transaction.a();

        // Returning false leaves the click unconsumed for the Preference's own handling.
        return false;

    }

}
