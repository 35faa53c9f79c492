/*
 * Fills a read-only developer info screen once, inside b. After passing its XML id to d, b binds
 * fourteen DefaultItemPreference rows by key. It then hands each row a string through a(...),
 * built from Build, system properties, an in-memory SQLite query, the real display metrics,
 * ActivityManager and PackageManager. The aaid row is the exception: b starts an AaidTask with
 * this fragment as its AaidCallback, and that value comes in through onAaidReceived. Nothing in
 * this class refreshes the other rows after b.
 */
package com.gardadex.systeminfo.system.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.DefaultItemPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;

import system.advertising.AaidCallback;
import system.advertising.AaidTask;

import g.c.b.b.f.a.y21;

import java.util.ArrayList;
import java.util.Collections;

public class AndroidDeveloperInfoFragment
        extends CommonPreferenceFragment
        implements AaidCallback {

    public DefaultItemPreference buildType;
    public DefaultItemPreference buildTags;
    public DefaultItemPreference fingerprint;
    public DefaultItemPreference aaid;
    public DefaultItemPreference supportedAbis;
    public DefaultItemPreference supportedAbis32;
    public DefaultItemPreference supportedAbis64;
    public DefaultItemPreference javaVm;
    public DefaultItemPreference sqliteVersion;
    public DefaultItemPreference screenDensity;
    public DefaultItemPreference isLowOnMemory;
    public DefaultItemPreference isLowRamDevice;
    public DefaultItemPreference trebleEnabled;
    public DefaultItemPreference features;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        d(R.xml.system_android_dev_info_prefs);

        buildType = (DefaultItemPreference) a(a(R.string.pref_android_dev_build_type));
        buildTags = (DefaultItemPreference) a(a(R.string.pref_android_dev_build_tags));
        fingerprint = (DefaultItemPreference) a(a(R.string.pref_android_dev_fingerprint));
        aaid = (DefaultItemPreference) a(a(R.string.pref_android_dev_aaid));
        supportedAbis = (DefaultItemPreference) a(a(R.string.pref_android_dev_supported_abis));
        supportedAbis32 = (DefaultItemPreference) a(a(R.string.pref_android_dev_supported_abis_32));
        supportedAbis64 = (DefaultItemPreference) a(a(R.string.pref_android_dev_supported_abis_64));
        javaVm = (DefaultItemPreference) a(a(R.string.pref_android_dev_java_vm));
        sqliteVersion = (DefaultItemPreference) a(a(R.string.pref_android_dev_sqlite_version));
        screenDensity = (DefaultItemPreference) a(a(R.string.pref_android_dev_screen_density));
        isLowOnMemory = (DefaultItemPreference) a(a(R.string.pref_android_dev_is_low_on_memory));
        isLowRamDevice = (DefaultItemPreference) a(a(R.string.pref_android_dev_is_low_ram_device));
        trebleEnabled = (DefaultItemPreference) a(a(R.string.pref_android_dev_trable_enabled));
        features = (DefaultItemPreference) a(a(R.string.pref_android_dev_features));

        // The memory snapshot is taken once here and read only for the isLowOnMemory row further
        // down, so that row reflects memory state at this point.
        ActivityManager activityManager = (ActivityManager) hostActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        buildType.a(Build.TYPE);
        buildTags.a(Build.TAGS);
        fingerprint.a(Build.FINGERPRINT);

        // Only the aaid row is not filled in this method; it gets its value only when the task
        // reports back through onAaidReceived.
        new AaidTask(hostActivity, this).execute();

        supportedAbis.a(y21.d("ro.product.cpu.abilist"));
        supportedAbis32.a(y21.d("ro.product.cpu.abilist32"));
        supportedAbis64.a(y21.d("ro.product.cpu.abilist64"));

        String vmName;
        String vmVer = System.getProperty("java.vm.version");
        // vmVer and vmVer_major read the same property; vmVer is shown in full, while only the
        // first character of vmVer_major is parsed.
        String vmVer_major = System.getProperty("java.vm.version");
        // a VM version of 2 or higher means ART
        if (TextUtils.isEmpty(vmVer_major) || Integer.parseInt(vmVer_major.substring(0, 1)) < 2) {
            // Example: "2.1.0" parses to 2 and takes the ART label, so the row reads that label
            // plus " 2.1.0". "1.6.0" parses to 1 and lands here with java.vm.name, and a null or
            // empty version also lands here through the isEmpty check.
            vmName = System.getProperty("java.vm.name");
        } else {
            vmName = hostActivity.getString(R.string.android_dev_java_vm_art);
        }
        javaVm.a(vmName + " " + vmVer);

        // ":memory:" opens a temporary database held only in memory, so nothing is written to
        // storage; it exists only to ask SQLite for its version and is closed right after.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(":memory:", null);
        Cursor cursor = database.rawQuery("select sqlite_version() AS sqlite_version", null);
        String sqliteVersionStr = "";
        // The query yields one row, but the loop keeps the last value read and leaves the empty
        // string if no row comes back.
        while (cursor.moveToNext()) {
            sqliteVersionStr = cursor.getString(0);
        }
        cursor.close();
        database.close();
        sqliteVersion.a(sqliteVersionStr);

        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        // DENSITY_DEFAULT is 160, so a factor of 2.75 gives 440 and the row reads "440dpi (" +
        // y21.a(440) + ")". The int cast truncates, so 2.625 gives 420.
        int density = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
        screenDensity.a(String.format("%ddpi (%s)", density, y21.a(density)));

        isLowOnMemory.a(String.valueOf(memoryInfo.lowMemory));
        isLowRamDevice.a(y21.b("ro.config.low_ram", "false"));

        trebleEnabled.a(y21.b("ro.treble.enabled", "false"));

        FeatureInfo[] featureList = hostActivity.getPackageManager().getSystemAvailableFeatures();
        // null when the system lists no features
        if (featureList == null) featureList = new FeatureInfo[0];
        ArrayList<String> featureNameList = new ArrayList<String>();
        for (FeatureInfo item : featureList) {
            String name = item.name;
            // Drops entries whose name is null, empty or the literal text "null" in any case;
            // "null".equalsIgnoreCase(null) is simply false, and TextUtils.isEmpty catches the
            // null.
            if (!"null".equalsIgnoreCase(name) && !TextUtils.isEmpty(name)) {
                featureNameList.add(name);
            }
        }
        // Natural String order is case-sensitive, so uppercase names sort first. After joining
        // with newlines, trim removes the final newline, so ["b","a"] becomes "a\nb" and an empty
        // list gives "".
        Collections.sort(featureNameList);
        StringBuffer buff = new StringBuffer();
        for (String item : featureNameList) {
            buff.append(item);
            buff.append("\n");
        }
        features.a(buff.toString().trim());
    }

    @Override
    public void C() {
        // flags the lifecycle call as completed
        F = true;
        showMessage(a(R.string.title_android_developers_info));
    }

    @Override
    public void onAaidReceived(String aaidStr) {
        // Writes the received string into the aaid row. That row is bound in b before the task
        // starts, so the field is already set when the task can call back.
        aaid.a(aaidStr);
    }
}
