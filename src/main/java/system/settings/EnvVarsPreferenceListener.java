/*
 * On a preference click, calls SystemFragment's environment-variables hook. It then builds a
 * FullTextWithCommandFragment from a localized title and the printenv command. That fragment goes
 * to an f.k.d.a made from the host activity's h(), in the same order of a calls as the other
 * listeners.
 */
package system.settings;

import androidx.preference.Preference;

import com.gardadex.systeminfo.system.SystemFragment;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.FullTextWithCommandFragment;

import f.k.d.e0;

public class EnvVarsPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SystemFragment fragment;

    public EnvVarsPreferenceListener(SystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SystemFragment.onEnvironmentVariablesClick(fragment);

        // printenv is passed as a bare command name, whereas the property listener passes a full
        // path to getprop.
        FullTextWithCommandFragment systemFragment = new FullTextWithCommandFragment(
                fragment.a(R.string.title_environment_variables),
                "printenv");

        e0 fragmentManager = fragment.hostActivity.h();
        f.k.d.a transaction = new f.k.d.a(fragmentManager);
        transaction.a(R.id.fragment_container, systemFragment);
        transaction.a((String) null);
        transaction.a();

        // False leaves the click unconsumed, so the Preference's default handling may still run.
        return false;

    }

}
