/*
 * On a preference click, gets the host activity from DeviceFragment.getHostActivity and takes an
 * e0 from its h(). It builds an a over that e0 with R.id.fragment_container and a new
 * CodecListFragment, then calls a((String) null) and a() in that order.
 */
package app.preference.codec;

import androidx.preference.Preference;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.device.DeviceFragment;
import com.gardadex.systeminfo.system.codecs.CodecListFragment;

import f.k.d.a;
import f.k.d.e0;

public class CodecListClickListener implements Preference.OnPreferenceClickListener {

    public final DeviceFragment fragment;

    public CodecListClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MainActivity hostActivity = DeviceFragment.getHostActivity(fragment);

        e0 fragmentManager = hostActivity.h();

        a transaction = new a(fragmentManager);
        // Each click builds a fresh CodecListFragment instance.
        transaction.a(R.id.fragment_container, new CodecListFragment());
        transaction.a((String) null);
        transaction.a();

        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
