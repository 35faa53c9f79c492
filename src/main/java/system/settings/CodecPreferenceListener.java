/*
 * Opens CodecListActivity when the preference is clicked, building the Intent from the context
 * that SystemFragment.contextOf returns. The activity is started through the host activity; unlike
 * the other listeners, this one calls no click hook and swaps no fragment.
 */
package system.settings;

import android.content.Intent;

import androidx.preference.Preference;

import com.gardadex.systeminfo.system.SystemFragment;

import com.gardadex.systeminfo.system.codecs.CodecListActivity;

public class CodecPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SystemFragment fragment;

    public CodecPreferenceListener(SystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        Intent intent = new Intent(SystemFragment.contextOf(fragment), CodecListActivity.class);
        fragment.hostActivity.startActivity(intent);

        // False leaves the click unconsumed for the Preference's own handling.
        return false;

    }

}
