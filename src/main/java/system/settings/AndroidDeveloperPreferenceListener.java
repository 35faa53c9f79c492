/*
 * Handles a preference click by first calling SystemFragment's static developer-info hook. It then
 * builds an f.k.d.a from the host activity's h() result and gives it the fragment_container id
 * with a new AndroidDeveloperInfoFragment. Finally it calls a with null and the no-argument a.
 */
package system.settings;

import androidx.preference.Preference;

import com.gardadex.systeminfo.system.SystemFragment;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.system.android.AndroidDeveloperInfoFragment;

import f.k.d.e0;

public class AndroidDeveloperPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SystemFragment fragment;

    public AndroidDeveloperPreferenceListener(SystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SystemFragment.onAndroidDeveloperInfoClick(fragment);

        AndroidDeveloperInfoFragment developerInfoFragment = new AndroidDeveloperInfoFragment();

        // hostActivity must already be set on the wrapped fragment when the click arrives, as h()
        // is called on it directly.
        e0 fragmentManager = fragment.hostActivity.h();
        f.k.d.a transaction = new f.k.d.a(fragmentManager);
        transaction.a(R.id.fragment_container, developerInfoFragment);
        transaction.a((String) null);
        transaction.a();

        // Returning false marks the click as not consumed, so the Preference may still run its own
        // default handling.
        return false;

    }

}
