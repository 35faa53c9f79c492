/*
 * On a preference click, calls SystemFragment's package-list hook. It then gives a new
 * PackageListFragment and the fragment_container id to an f.k.d.a made from the host activity's
 * h(), followed by a with null and the no-argument a.
 */
package system.settings;

import androidx.preference.Preference;

import com.gardadex.systeminfo.system.SystemFragment;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.system.packages.PackageListFragment;

import f.k.d.e0;

public class PackageListPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SystemFragment fragment;

    public PackageListPreferenceListener(SystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SystemFragment.onPackageListClick(fragment);

        PackageListFragment packageListFragment = new PackageListFragment();

        // The wrapped fragment's hostActivity must be non-null when the click arrives, since h()
        // is called on it directly.
        e0 fragmentManager = fragment.hostActivity.h();
        f.k.d.a transaction = new f.k.d.a(fragmentManager);
        transaction.a(R.id.fragment_container, packageListFragment);
        transaction.a((String) null);
        transaction.a();

        // Returning false reports the click as not consumed.
        return false;

    }

}
