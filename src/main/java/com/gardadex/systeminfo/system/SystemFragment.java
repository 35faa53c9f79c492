/*
 * Builds the system menu screen. b passes the system_prefs XML id to d, casts the result of
 * a(a(key id)) to MenuPreference for ten key strings, and stores in each one's f_3 a listener
 * object constructed with this fragment. C passes the system title to showMessage. The nine static
 * on...Click helpers each call showInterstitialAd on the fragment handed to them, and contextOf
 * exposes hostActivity. Through these, code that holds only a SystemFragment reference can reach
 * both.
 */
package com.gardadex.systeminfo.system;

import android.content.Context;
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

public class SystemFragment extends CommonPreferenceFragment {

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Each lookup result below is cast straight to MenuPreference, so a(...) must return that
        // type for all ten keys; otherwise a ClassCastException ends this method before the
        // remaining listeners are set.
        d(R.xml.system_prefs);

        ((MenuPreference) a(a(R.string.pref_system_android_info)))
                .f_3 = new AndroidInfoPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_android_dev_info)))
                .f_3 = new AndroidDeveloperPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_kernel_info)))
                .f_3 = new KernelPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_packages)))
                .f_3 = new PackageListPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_directory_info)))
                .f_3 = new DirectoryPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_mount_dev_info)))
                .f_3 = new MountPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_codecs)))
                .f_3 = new CodecPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_android_system_property)))
                .f_3 = new AndroidPropertyPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_system_property)))
                .f_3 = new JavaPropertyPreferenceListener(this);
        ((MenuPreference) a(a(R.string.pref_system_environment_variables)))
                .f_3 = new EnvVarsPreferenceListener(this);
    }

    @Override
    public void C() {
        // flags the lifecycle call as completed
        F = true;
        showMessage(a(R.string.title_system));
    }

    // Called by the menu click listeners, before each opens its screen
    public static void onAndroidInfoClick(SystemFragment fragment) {
        // The nine helpers share this one call and differ only in name, so one entry's behaviour
        // can change by editing just its own helper.
        fragment.showInterstitialAd();
    }

    public static void onAndroidDeveloperInfoClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onKernelInfoClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onPackageListClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onDirectoryInfoClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onMountInfoClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onAndroidPropertyClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onJavaPropertyClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static void onEnvironmentVariablesClick(SystemFragment fragment) {
        fragment.showInterstitialAd();
    }

    public static Context contextOf(SystemFragment fragment) {
        // Returns the host activity typed as Context, so static or outside code can get a Context
        // from a fragment reference.
        return fragment.hostActivity;
    }
}
