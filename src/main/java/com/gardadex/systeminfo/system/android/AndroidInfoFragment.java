/*
 * Fills a read-only Android version screen in b. After passing its XML id to d, b binds seven
 * DefaultItemPreference rows by key. Each row is handed a string from Build.VERSION, a codename
 * lookup, the installed Google Play services package or the device's OpenGL ES configuration. On
 * API 24 and above, the security patch and ICU time zone data versions are added as well. C passes
 * the title to showMessage.
 */
package com.gardadex.systeminfo.system.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.DefaultItemPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;

import java.lang.reflect.Field;

public class AndroidInfoFragment extends CommonPreferenceFragment {

    public DefaultItemPreference androidVersion;
    public DefaultItemPreference apiLevel;
    public DefaultItemPreference codename;
    public DefaultItemPreference securityPatchLevel;
    public DefaultItemPreference googlePlayService;
    public DefaultItemPreference timezoneVersion;
    public DefaultItemPreference openGlVersion;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        d(R.xml.system_android_info_prefs);

        androidVersion = (DefaultItemPreference) a(a(R.string.pref_android_info_android_version));
        apiLevel = (DefaultItemPreference) a(a(R.string.pref_android_info_api_level));
        codename = (DefaultItemPreference) a(a(R.string.pref_android_info_codename));
        securityPatchLevel = (DefaultItemPreference) a(a(R.string.pref_android_info_security_patch_level));
        googlePlayService = (DefaultItemPreference) a(a(R.string.pref_android_info_google_play_service));
        timezoneVersion = (DefaultItemPreference) a(a(R.string.pref_android_info_timezone_version));
        openGlVersion = (DefaultItemPreference) a(a(R.string.pref_android_info_open_gl_version));

        androidVersion.a(Build.VERSION.RELEASE);
        apiLevel.a(String.valueOf(Build.VERSION.SDK_INT));

        // Levels 17 (JELLY_BEAN_MR1) through 29 (Q) get fixed names; any other level, older or
        // newer, goes to the reflective default branch.
        String codeStr = "";
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
                codeStr = "Jelly Bean MR1";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                codeStr = "Jelly Bean MR2";
                break;
            case Build.VERSION_CODES.KITKAT:
                codeStr = "KitKat";
                break;
            case Build.VERSION_CODES.KITKAT_WATCH:
                codeStr = "KitKat Watch";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                codeStr = "Lollipop";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                codeStr = "Lollipop MR1";
                break;
            case Build.VERSION_CODES.M:
                codeStr = "Marshmallow";
                break;
            case Build.VERSION_CODES.N:
                codeStr = "Nougat";
                break;
            case Build.VERSION_CODES.N_MR1:
                codeStr = "Nougat MR1";
                break;
            case Build.VERSION_CODES.O:
                codeStr = "Oreo";
                break;
            case Build.VERSION_CODES.O_MR1:
                codeStr = "Oreo MR1";
                break;
            case Build.VERSION_CODES.P:
                codeStr = "Pie";
                break;
            case Build.VERSION_CODES.Q:
                codeStr = "Android 10";
                break;
            default:
                // fall back to the name of the VERSION_CODES field matching the SDK level
                Class<Build.VERSION_CODES> vc = Build.VERSION_CODES.class;
                for (Field f : vc.getFields()) {
                    // -1 marks a field that could not be read as an int; no SDK level is -1, so
                    // such a field never matches.
                    int value = -1;

                    try {
                        // VERSION_CODES fields are static, so reflection ignores the Object
                        // argument; a field that is not an int throws IllegalArgumentException,
                        // which is printed and then skipped.
                        value = f.getInt(new Object());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    // Example: a level 30 device matches no case, so the first field in getFields
                    // order whose value is 30 supplies its name, such as "R". If no field matches,
                    // codeStr stays "".
                    if (value == Build.VERSION.SDK_INT) {
                        codeStr = f.getName();
                        break;
                    }
                }
                break;
        }
        codename.a(codeStr);

        PackageManager packageManager = hostActivity.getPackageManager();
        String googlePlayServiceVersion = "";
        try {
            // Any failure, including NameNotFoundException when the package is not installed,
            // leaves the version as the empty string.
            googlePlayServiceVersion = packageManager.getPackageInfo("com.google.android.gms", 0).versionName;
        } catch (Exception e) {
        }
        googlePlayService.a(googlePlayServiceVersion);

        ActivityManager activityManager = (ActivityManager) hostActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // The text is round-tripped through a double, so "3.2" stays "3.2". Text that is not
        // numeric makes parseDouble throw NumberFormatException, which b does not catch.
        openGlVersion.a(String.valueOf(Double.parseDouble(configurationInfo.getGlEsVersion())));

        // SECURITY_PATCH needs API 23 and android.icu.util.TimeZone needs API 24, so the block is
        // gated on N (24). Below that level neither row receives a value, and both get c(false)
        // instead of c(true).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            securityPatchLevel.a(Build.VERSION.SECURITY_PATCH);
            timezoneVersion.a(android.icu.util.TimeZone.getTZDataVersion());

            securityPatchLevel.c(true);
            timezoneVersion.c(true);
        } else {
            securityPatchLevel.c(false);
            timezoneVersion.c(false);
        }

    }

    @Override
    public void C() {
        // flags the lifecycle call as completed
        F = true;
        showMessage(a(R.string.title_android_info));
    }
}
