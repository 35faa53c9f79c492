/*
 * Shows processor and graphics details on a preference screen, partly computed once in b and
 * partly pushed through a CpuInfoViewModel. b loads the preference XML, gets the view model, hands
 * it to a TickHandler and looks up the entries. It removes the per-core entries beyond the count
 * from y21.c and builds a clock range from each core's sysfs min and max frequencies. It then
 * registers listeners on the view model's live data, one per present core plus governor, GPU
 * vendor, GPU renderer and OpenGL ES. Last, it posts the governor and GL strings into that live
 * data.
 */
package com.gardadex.systeminfo.hardware.soc;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceScreen;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.DefaultItemPreference;
import com.gardadex.systeminfo.common.widget.UpdatablePreferenceFragment;

import g.c.b.b.f.a.y21;

import app.tick.TickHandler;
import app.soc.info.CoreCountListener;
import app.soc.info.CpuFreqListener;
import app.soc.info.CpuInfoViewModel;
import app.soc.info.GpuRendererListener;
import app.soc.info.CpuGovernorListener;
import app.soc.info.OpenGlEsListener;
import app.soc.info.GpuVendorListener;

import java.io.File;
import java.util.Locale;

public class SocFragment extends UpdatablePreferenceFragment {

    public CpuInfoViewModel socViewModel;

    public PreferenceScreen preferenceScreen;
    public DefaultItemPreference coreNumberPref;
    public DefaultItemPreference coreClockRangePref;
    public DefaultItemPreference coreClock0Pref;
    public DefaultItemPreference coreClock1Pref;
    public DefaultItemPreference coreClock2Pref;
    public DefaultItemPreference coreClock3Pref;
    public DefaultItemPreference coreClock4Pref;
    public DefaultItemPreference coreClock5Pref;
    public DefaultItemPreference coreClock6Pref;
    public DefaultItemPreference coreClock7Pref;
    public DefaultItemPreference coreClock8Pref;
    public DefaultItemPreference coreClock9Pref;
    public DefaultItemPreference coreClock10Pref;
    public DefaultItemPreference coreClock11Pref;
    public DefaultItemPreference coreClock12Pref;
    public DefaultItemPreference coreClock13Pref;
    public DefaultItemPreference coreClock14Pref;
    public DefaultItemPreference coreClock15Pref;
    public DefaultItemPreference[] coreClockPrefs;
    public DefaultItemPreference cpuGovernorPref;
    public DefaultItemPreference gpuVendorPref;
    public DefaultItemPreference gpuRendererPref;
    public DefaultItemPreference openGlEsPref;

    @Override
    public void C() {
        super.C();
        this.showMessage(getString(R.string.title_soc));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        addPreferencesFromResource(R.xml.hardware_soc_prefs);

        // ViewModelProvider.get returns the instance already stored for that owner and class when
        // one exists, and otherwise creates one.
        socViewModel =

                new ViewModelProvider(

                        d(),

                        b()

                ).get(CpuInfoViewModel.class);

        // The TickHandler receives the same view model instance that the listeners below observe.
        tickHandler =

                new TickHandler

                        (

                                socViewModel

                        );

        this.preferenceScreen = getPreferenceScreen();
        this.coreNumberPref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_number));
        this.coreClockRangePref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_range));
        this.coreClock0Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_0));
        this.coreClock1Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_1));
        this.coreClock2Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_2));
        this.coreClock3Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_3));
        this.coreClock4Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_4));
        this.coreClock5Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_5));
        this.coreClock6Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_6));
        this.coreClock7Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_7));
        this.coreClock8Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_8));
        this.coreClock9Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_9));
        this.coreClock10Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_10));
        this.coreClock11Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_11));
        this.coreClock12Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_12));
        this.coreClock13Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_13));
        this.coreClock14Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_14));
        this.coreClock15Pref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_core_clock_15));
        // The sixteen per-core entries are collected by index so the removal loop and the
        // frequency observers can address core i as coreClockPrefs[i].
        this.coreClockPrefs =  new DefaultItemPreference[16];
        this.coreClockPrefs[0] = coreClock0Pref;
        this.coreClockPrefs[1] = coreClock1Pref;
        this.coreClockPrefs[2] = coreClock2Pref;
        this.coreClockPrefs[3] = coreClock3Pref;
        this.coreClockPrefs[4] = coreClock4Pref;
        this.coreClockPrefs[5] = coreClock5Pref;
        this.coreClockPrefs[6] = coreClock6Pref;
        this.coreClockPrefs[7] = coreClock7Pref;
        this.coreClockPrefs[8] = coreClock8Pref;
        this.coreClockPrefs[9] = coreClock9Pref;
        this.coreClockPrefs[10] = coreClock10Pref;
        this.coreClockPrefs[11] = coreClock11Pref;
        this.coreClockPrefs[12] = coreClock12Pref;
        this.coreClockPrefs[13] = coreClock13Pref;
        this.coreClockPrefs[14] = coreClock14Pref;
        this.coreClockPrefs[15] = coreClock15Pref;

        this.cpuGovernorPref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_cpu_governor));
        this.gpuVendorPref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_gpu_vendor));
        this.gpuRendererPref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_gpu_renderer));
        this.openGlEsPref = (DefaultItemPreference) findPreference(getString(R.string.pref_soc_opengl_es));

        // cpuCount decides both which per-core entries stay and how many frequency observers are
        // registered.
        int cpuCount = y21.c();

        // REMOVE THE ENTRIES OF CORES THE DEVICE DOES NOT HAVE
        int core = cpuCount;
        // With cpuCount 8 the loop removes entries 8 through 15 and keeps 0 through 7; with 16 or
        // more it removes nothing.
        while (core < 16) { // MAX 16 CORES AVAILABLE

            preferenceScreen.b(coreClockPrefs[core]);

            preferenceScreen.g();

            core++;

        }

        // OBSERVE THE CORE COUNT LIVE DATA
        socViewModel.coreCountLive.a(this, new CoreCountListener(this));

        Integer rangeMin = null;
        Integer rangeMax = null;

        // The sentinels and the coreMinHas and coreMaxHas flags tell a real reading from none,
        // because an extreme only counts once at least one value has parsed.
        int coreMin = Integer.MAX_VALUE; // INIT TO A MAX
        Boolean coreMinHas = false;

        int coreMax = Integer.MIN_VALUE; // INIT TO A MIN
        Boolean coreMaxHas = false;

        int minCoreCount = y21.c();
        // Each core's cpuinfo_min_freq is read only when the file exists, and a value that
        // Integer.parseInt rejects is skipped, so one unreadable core does not stop the scan.
        for (int i = 0; i < minCoreCount; i++) {
            String path = String.format(Locale.ROOT, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", i);

            if (new File(path).exists()) {
                String value = y21.c(path);

                try {
                    int clockMin = Integer.parseInt(value);
                    if(clockMin < coreMin) { coreMin = clockMin; coreMinHas = true; }
                } catch (Exception ignored) { }
            }
        }

        rangeMin = coreMinHas ? (Integer) coreMin : null;

        int maxCoreCount = y21.c();
        // The same scan runs for cpuinfo_max_freq, keeping the highest value across cores.
        for (int i = 0; i < maxCoreCount; i++) {
            String path = String.format(Locale.ROOT, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", i);

            if (new File(path).exists()) {
                String value = y21.c(path);
                try {
                    int clockMax = Integer.parseInt(value);
                    if(clockMax > coreMax) { coreMax = clockMax; coreMaxHas = true; }
                } catch (Exception ignored) { }
            }
        }

        rangeMax = coreMaxHas ? (Integer) coreMax : null;

        // The range is shown only when both ends were found; otherwise the range entry is removed
        // from the screen.
        if (rangeMin != null && rangeMax != null) {
            // KHZ TO MHZ
            rangeMin /= 1000;
            rangeMax /= 1000;

            // Integer division truncates, so readings of 300000 and 2419200 kHz reach
            // format_mhz_range as 300 and 2419 MHz. If formatting throws, the entry shows the
            // unavailable text instead.
            try {
                String range = String.format(

                        getString(R.string.format_mhz_range),

                        rangeMin, rangeMax

                );
                coreClockRangePref.a(range);
            } catch (Exception e) {
                coreClockRangePref.a(getString(R.string.unavailable));
            }
        } else {
            preferenceScreen.b(coreClockRangePref);
            preferenceScreen.g();
        }

        // Registers one frequency observer per present core, capped at 16 so a larger cpuCount
        // cannot index past coreClockPrefs. Each CpuFreqListener is given its core index i.
        for (int i = 0; i < cpuCount && i < coreClockPrefs.length; i++) {
            socViewModel.coreFreqLives[i].a(this, new CpuFreqListener(this, i));
        }

        // These observers are registered before the matching values are posted at the end of b.
        socViewModel.governorLive.a(this, new CpuGovernorListener(this));
        socViewModel.gpuVendorLive.a(this, new GpuVendorListener(this));
        socViewModel.gpuRendererLive.a(this, new GpuRendererListener(this));
        socViewModel.openGlEsLive.a(this, new OpenGlEsListener(this));

        // The GL vendor, renderer and version strings come from y21.a, called with the host
        // activity and a key name, and are posted unchanged.
        String glVendor = y21.a(this.hostActivity, "pref_key_gl_vendor");

        String glRenderer = y21.a(this.hostActivity, "pref_key_gl_renderer");

        String glVersion = y21.a(this.hostActivity, "pref_key_gl_version");

        String unavailable = this.hostActivity.getString(R.string.feature_unavailable);

        // The governor starts as the unavailable text, which stays if the governor file is not
        // found.
        String governor = unavailable;

        // PARENT PATH
        String governorPath = String.format(Locale.ROOT, "/sys/devices/system/cpu/cpu%d", 0);

        // Only cpu0 is consulted, giving /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor; no
        // other core's governor is read.
        governorPath = governorPath + "/cpufreq/scaling_governor";

        // The check uses isFile rather than exists, so a directory at that path also leaves the
        // unavailable text.
        if ((new File(governorPath)).isFile()) governor = y21.c(governorPath);

        // THE GOVERNOR TEXT OR THE UNAVAILABLE TEXT IS PASSED TO GOVERNORLIVE, WHICH
        // CPUGOVERNORLISTENER OBSERVES ABOVE.
        socViewModel.governorLive.a(governor);

        // Each GL string goes to the live data whose listener was registered above.
        socViewModel.gpuVendorLive.a(glVendor);

        socViewModel.gpuRendererLive.a(glRenderer);

        socViewModel.openGlEsLive.a(glVersion);

    }
}
