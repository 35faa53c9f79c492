/*
 * Fills a list of device details: model, maker, brand, board, memory, internal storage, and screen
 * size, resolution and density. Setup in b reads the fixed values once (total memory, total
 * storage, screen metrics) and passes each to a field of a shared view model. Each of those fields
 * has an observer, built with this fragment, attached to it. Available memory and storage are
 * recomputed in tick, which this fragment supplies as the TickListener handed to its tickHandler.
 */
package com.gardadex.systeminfo.hardware.hardwareinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.DefaultItemPreference;
import com.gardadex.systeminfo.common.widget.UpdatablePreferenceFragment;

import f.n.e0;

import g.c.b.b.f.a.y21;

import app.tick.TickHandler;
import app.tick.TickListener;
import app.hardware.observers.DeviceInfoViewModel;
import app.hardware.observers.ScreenResolutionObserver;
import app.hardware.observers.ScreenDensityObserver;
import app.hardware.observers.ScreenDensityQualifierObserver;
import app.hardware.observers.ModelObserver;
import app.hardware.observers.ManufacturerObserver;
import app.hardware.observers.BrandObserver;
import app.hardware.observers.BoardObserver;
import app.hardware.observers.TotalMemoryObserver;
import app.hardware.observers.AvailableMemoryObserver;
import app.hardware.observers.TotalStorageObserver;
import app.hardware.observers.AvailableStorageObserver;
import app.hardware.observers.InchSizeObserver;

public class HardwareInfoFragment extends UpdatablePreferenceFragment implements TickListener {
    public DefaultItemPreference modelPreference;
    public DefaultItemPreference manufacturerPreference;
    public DefaultItemPreference brandPreference;
    public DefaultItemPreference boardPreference;
    public DefaultItemPreference totalMemoryPreference;
    public DefaultItemPreference availableMemoryPreference;
    public DefaultItemPreference totalStoragePreference;
    public DefaultItemPreference availableStoragePreference;
    public DefaultItemPreference screenSizePreference;
    public DefaultItemPreference screenResolutionPreference;
    public DefaultItemPreference screenDensityPreference;
    public DefaultItemPreference screenDensityQualifierPreference;

    /**
     * Holds one field per displayed item; b attaches an observer to each, and both b and tick pass
     * new values to them.
     */
    public DeviceInfoViewModel model;
    /**
     * Set in b and reused by tick, so tick must not run before b.
     */
    public ActivityManager activityManager;

    @Override
    public void C() {
        super.C();

        showMessage(getString(R.string.title_hardware_info));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        activityManager = (ActivityManager) hostActivity.getSystemService(Context.ACTIVITY_SERVICE);

        addPreferencesFromResource(R.xml.hardware_info_prefs);

        model = new e0(d(), b()).a(DeviceInfoViewModel.class);
        // The handler gets this fragment as its listener; tick below is that listener's method.
        tickHandler = new TickHandler(this);

        // Each cast assumes the entry in hardware_info_prefs is a DefaultItemPreference; any other
        // type throws ClassCastException here.
        modelPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_model));
        manufacturerPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_manufacturer));
        brandPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_brand));
        boardPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_board));
        totalMemoryPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_total_memory));
        availableMemoryPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_available_memory));
        totalStoragePreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_total_internal_storage));
        availableStoragePreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_available_internal_storage));
        screenSizePreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_screen_size));
        screenResolutionPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_screen_resolution));
        screenDensityPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_screen_density));
        screenDensityQualifierPreference = (DefaultItemPreference) findPreference(getString(R.string.pref_hardware_info_screen_density_qualifier));

        // Each observer is built with this fragment and attached before any values are passed to
        // these fields below.
        model.modelLive.a(this, new ModelObserver(this));
        model.manufacturerLive.a(this, new ManufacturerObserver(this));
        model.brandLive.a(this, new BrandObserver(this));
        model.boardLive.a(this, new BoardObserver(this));
        model.totalMemoryLive.a(this, new TotalMemoryObserver(this));
        model.availableMemoryLive.a(this, new AvailableMemoryObserver(this));
        model.totalStorageLive.a(this, new TotalStorageObserver(this));
        model.availableStorageLive.a(this, new AvailableStorageObserver(this));
        model.screenInchesLive.a(this, new InchSizeObserver(this));
        model.screenResolutionLive.a(this, new ScreenResolutionObserver(this));
        model.screenDensityLive.a(this, new ScreenDensityObserver(this));
        model.screenDensityQualifierLive.a(this, new ScreenDensityQualifierObserver(this));

        // Total memory is read only here, whereas available memory is re-read in tick.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);
        String totalMemoryFormatted = Formatter.formatShortFileSize(hostActivity, memoryInfo.totalMem);
        model.totalMemoryLive.a(totalMemoryFormatted);

        // Total space of the data directory, the internal storage volume, formatted in the
        // device's short file size units.
        long internalStorage = Environment.getDataDirectory().getTotalSpace();
        String totalInternalStorageFormatted = Formatter.formatShortFileSize(hostActivity, internalStorage);
        model.totalStorageLive.a(totalInternalStorageFormatted);

        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // Real size is the full display in pixels, including areas used by system bars.
        display.getRealSize(point);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        // Density is a scale factor over the 160 dpi baseline, so e.g. 2.75 gives 440; the int
        // cast drops any fraction.
        int dpi = (int) (displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT);

        // Pixels over physical dots per inch give each side in inches; e.g. 1080 px at 400 xdpi is
        // 2.7 in and 2340 px at 400 ydpi is 5.85 in, so the diagonal is sqrt(7.29 + 34.2225),
        // about 6.44 in.
        double x = Math.pow(point.x /displayMetrics.xdpi, 2);
        double y = Math.pow(point.y /displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        model.screenInchesLive.a(screenInches);

        // e.g. "1080 x 2340"; width comes first as the display reports it in its current
        // orientation.
        String screenResolutionFormatted = point.x + " x " + point.y;
        model.screenResolutionLive.a(screenResolutionFormatted);

        // Uses the truncated dpi from above, e.g. "440dpi", not the xdpi or ydpi values used for
        // the size.
        String screenDensity = String.valueOf(dpi) + "dpi";
        model.screenDensityLive.a(screenDensity);

        String densityQualifier = y21.a(dpi);
        model.screenDensityQualifierLive.a(densityQualifier);
    }

    @Override
    public void tick() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);
        String availableMemoryFormatted = Formatter.formatShortFileSize(hostActivity, memoryInfo.availMem);
        // Casting to float before dividing avoids long division, which would give 0 for any amount
        // below the total; e.g. 3 GB of 8 GB gives 0.375, times 100 is 37.5, passed to
        // format_percent_point_0.
        String availablePercent = getString(R.string.format_percent_point_0, ((float) memoryInfo.availMem / memoryInfo.totalMem) * 100F);
        String availableMemoryPercentFormatted = getString(R.string.format_memory_percent, availableMemoryFormatted, availablePercent);
        model.availableMemoryLive.a(availableMemoryPercentFormatted);

        long totalInternalStorage = Environment.getDataDirectory().getTotalSpace();
        // Usable space is what this app can write, which can be less than the free space on the
        // volume; total space is also re-read on every tick.
        long availableInternalStorage = Environment.getDataDirectory().getUsableSpace();
        String availableInternalStorageFormatted = Formatter.formatShortFileSize(hostActivity, availableInternalStorage);
        String availableInternalPercent = getString(R.string.format_percent_point_0, ((float) availableInternalStorage / totalInternalStorage) * 100F);
        String availableStorageFormatted = getString(R.string.format_memory_percent, availableInternalStorageFormatted, availableInternalPercent);
        model.availableStorageLive.a(availableStorageFormatted);
    }
}
