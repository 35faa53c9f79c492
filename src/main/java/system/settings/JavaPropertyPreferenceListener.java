/*
 * Builds, at click time, a sorted text of the JVM system properties with one key=value pair per
 * line. It shows that text in a FullTextFragment, passed to an f.k.d.a built from the host
 * activity's h() in the same order of a calls as the other listeners.
 */
package system.settings;

import androidx.preference.Preference;

import com.gardadex.systeminfo.system.SystemFragment;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.widget.FullTextFragment;

import f.k.d.e0;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class JavaPropertyPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SystemFragment fragment;

    public JavaPropertyPreferenceListener(SystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SystemFragment.onJavaPropertyClick(fragment);

        e0 fragmentManager = fragment.hostActivity.h();
        f.k.d.a transaction = new f.k.d.a(fragmentManager);

        final String title = fragment.a(R.string.title_system_property);

        // The properties are read on each click, so values changed since the last click show up.
        final Properties properties = System.getProperties();
        final Set keys = properties.stringPropertyNames();
        // A TreeSet orders the keys in natural String order, so for example file.encoding precedes
        // java.version whatever order the Properties table holds them in.
        TreeSet orderedKeys = new TreeSet(keys);
        Iterator keyIt = orderedKeys.iterator();
        StringBuffer buff = new StringBuffer();

        while (keyIt.hasNext()) {
            String key = (String) keyIt.next();
            String value = properties.getProperty(key);
            // Keys and values are both trimmed, so a value " x " under key k becomes the line
            // "k=x" followed by a newline; a trailing newline also ends the last line.
            buff.append(key.trim()).append("=").append(value.trim()).append("\n");
        }

        String content = buff.toString();

        FullTextFragment systemFragment = new FullTextFragment(title, content);
        transaction.a(R.id.fragment_container, systemFragment);
        transaction.a((String) null);
        transaction.a();

        // Returning false tells the Preference the click was not consumed.
        return false;

    }

}
