package com.gardadex.systeminfo.system;

import android.os.Bundle;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.MenuPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;

import system.settings.AndroidDeveloperPreferenceListener;
import system.settings.AndroidInfoPreferenceListener;
import system.settings.AndroidPropertyPreferenceListener;
import system.settings.CodecPreferenceListener;
import system.settings.DirectoryPreferenceListener;
import system.settings.EnvVarsPreferenceListener;
import system.settings.JavaPropertyPreferenceListener;
import system.settings.KernelPreferenceListener;
import system.settings.MountPreferenceListener;
import system.settings.PackageListPreferenceListener;

/**
 * Top-level system menu; each entry gets a click listener built with this fragment.
 */
public class SystemFragment extends CommonPreferenceFragment {

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Must load the preference XML first. The lookups below find entries by key and cast each
        // one to MenuPreference, so every key must name a MenuPreference in system_prefs. A new
        // entry needs its key both here and in the XML.
        d(R.xml.system_prefs);

        ((MenuPreference) a(a(R.string.pref_system_android_info)))
                .clickListener = new AndroidInfoPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_android_dev_info)))
                .clickListener = new AndroidDeveloperPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_kernel_info)))
                .clickListener = new KernelPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_packages)))
                .clickListener = new PackageListPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_directory_info)))
                .clickListener = new DirectoryPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_mount_dev_info)))
                .clickListener = new MountPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_codecs)))
                .clickListener = new CodecPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_android_system_property)))
                .clickListener = new AndroidPropertyPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_system_property)))
                .clickListener = new JavaPropertyPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_environment_variables)))
                .clickListener = new EnvVarsPreferenceListener(this);
    }

    @Override
    public void C() {
        // flags the lifecycle call as completed
        F = true;
        showMessage(a(R.string.title_system));
    }
}
