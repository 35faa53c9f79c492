/*
 * Shows kernel architecture, release, version, root access and uptime as preference rows.
 * b(Bundle) gets an UptimeViewModel, builds a TickHandler from it, and registers one observer per
 * view model field. It then works out root access once with isRooted and hands the result to
 * rootAccess. isRooted ORs ten checks in a fixed order and stops at the first one that returns
 * true. The checks that run getprop, mount or which su, and the native check, return false when
 * their command, output or library fails.
 */
package com.gardadex.systeminfo.system.kernel;

import android.os.Build;
import android.os.Bundle;

import com.gardadex.systeminfo.R;
import app.base.BaseActivity;
import app.tick.TickHandler;
import com.gardadex.systeminfo.common.preference.DefaultItemPreference;
import com.gardadex.systeminfo.common.widget.UpdatablePreferenceFragment;
import com.scottyab.rootbeer.RootBeerNative;

import f.n.e0;

import app.info.kernel.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class KernelInfoFragment extends UpdatablePreferenceFragment {
    /**
     * Supplies the machine, release, version, rootAccess and uptime fields that the observers
     * watch, and is also passed to the TickHandler.
     */
    public UptimeViewModel viewModel;

    public DefaultItemPreference archPreference;
    public DefaultItemPreference releasePreference;
    public DefaultItemPreference versionPreference;
    public DefaultItemPreference rootAccessPreference;
    public DefaultItemPreference uptimePreference;

    @Override
    public void C() {
        super.C();
        showMessage(a(R.string.title_kernel_info));
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        d(R.xml.system_kernel_info_prefs);
        viewModel = new e0(d(), b())
            .a(UptimeViewModel.class);

        // Built after viewModel is assigned, since it is constructed from it.
        tickHandler = new TickHandler(viewModel);

        archPreference = (DefaultItemPreference) a(a(R.string.pref_kernel_arch));
        releasePreference = (DefaultItemPreference) a(a(R.string.pref_kernel_release));
        versionPreference = (DefaultItemPreference) a(a(R.string.pref_kernel_version));
        rootAccessPreference = (DefaultItemPreference) a(a(R.string.pref_root_access));
        uptimePreference = (DefaultItemPreference) a(a(R.string.pref_system_uptime));

        viewModel.machine.a(this, new KernelArchObserver(this));
        viewModel.release.a(this, new KernelReleaseObserver(this));
        viewModel.version.a(this, new KernelVersionObserver(this));
        viewModel.rootAccess.a(this, new RootAccessObserver(this));
        viewModel.uptime.a(this, new UptimeObserver(this));

        // getting device's root access
        viewModel.rootAccess.a(isRooted(hostActivity));
    }

    /**
     * The || chain stops at the first true result; for example, if checkSuExists returns true, the
     * getprop, mount and which processes are never started.
     */
    private boolean isRooted(BaseActivity baseActivity) {
        g.f.a.b rootBeer = new g.f.a.b(baseActivity);
        return detectRootManagementApps(rootBeer)
            || detectRootCloakingApps(rootBeer)
            || checkSuExists(rootBeer)
            || checkForBusyBoxBinary(rootBeer)
            || checkForDangerousProps()
            || checkForRWPaths()
            || detectTestKeys()
            || checkSuOnPath()
            || checkForNativeLibraryReflection(rootBeer)
            || checkForMagiskBinary(rootBeer);
    }

    boolean detectRootManagementApps(g.f.a.b rootBeer) {
        List<String> additionalRootManagementApps = new ArrayList<>();
        // Copies the array g.f.a.a.a into a new list, then returns rootBeer.a's answer for that
        // list.
        additionalRootManagementApps.addAll(Arrays.asList(g.f.a.a.a));

        return rootBeer.a(additionalRootManagementApps);
    }

    boolean detectRootCloakingApps(g.f.a.b rootBeer) {
        List<String> known_root_cloak_packages = new ArrayList<>();
        // Same pattern as above, with the array g.f.a.a.b.
        known_root_cloak_packages.addAll(Arrays.asList(g.f.a.a.b));

        return rootBeer.a(known_root_cloak_packages);
    }

    boolean checkSuExists(g.f.a.b rootBeer) {
        // checkForBusyBoxBinary and checkForMagiskBinary make the same rootBeer.a(String) call;
        // only the name passed differs.
        return rootBeer.a("su");
    }

    boolean checkForBusyBoxBinary(g.f.a.b rootBeer) {
        return rootBeer.a("busybox");
    }

    // looks for build properties that mark a debuggable or insecure system
    boolean checkForDangerousProps() {
        // Maps each property name to the value that counts as a match; for example, ro.secure
        // counts only when its value is 0.
        HashMap<String, String> dangerousProps = new HashMap<>();
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");

        String[] lines;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop");
            InputStream inputStream = process.getInputStream();
            if (inputStream != null) {
                try (Scanner scanner = new Scanner(inputStream)) {
                    // The \A delimiter makes next() return the whole output as one token, which is
                    // then split into lines; empty output throws NoSuchElementException, and that
                    // is caught below.
                    lines = scanner.useDelimiter("\\A").next().split("\n");
                }
            } else {
                lines = null;
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
            lines = null;
        } finally {
            // The Scanner closes the command's output; destroy ends the process and closes the rest.
            if (process != null) {
                process.destroy();
            }
        }
        // Any failure to run or read getprop ends here as false, not as an exception.
        if (lines == null) {
            return false;
        }

        boolean found = false;
        for (String line : lines) {
            for (String key : dangerousProps.keySet()) {
                if (line.contains(key)) {
                    String badValue = "[" + dangerousProps.get(key) + "]";
                    // getprop prints lines such as [ro.secure]: [0]; that line contains ro.secure
                    // and [0], so it matches. The loop keeps going after a match, so every
                    // matching key is passed to g.f.a.c.a.b.
                    if (line.contains(badValue)) {
                        g.f.a.c.a.b(key + " = " + badValue + " detected!");
                        found = true;
                    }
                }
            }
        }
        return found;
    }

    // looks for protected paths that are mounted read-write
    boolean checkForRWPaths() {
        String[] lines;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("mount");
            InputStream inputStream = process.getInputStream();
            if (inputStream != null) {
                try (Scanner scanner = new Scanner(inputStream)) {
                    // Same whole-stream read as in checkForDangerousProps; empty or failed output
                    // gives false.
                    lines = scanner.useDelimiter("\\A").next().split("\n");
                }
            } else {
                lines = null;
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
            lines = null;
        } finally {
            // The Scanner closes the command's output; destroy ends the process and closes the rest.
            if (process != null) {
                process.destroy();
            }
        }
        if (lines == null) {
            return false;
        }

        boolean found = false;
        for (String line : lines) {
            // Fields are split on single spaces, and field 1 is taken as the mount point and field
            // 3 as the options; for example, /dev/x /system ext4 rw,seclabel 0 0 gives /system and
            // rw,seclabel.
            String[] parts = line.split(" ");
            // Lines with fewer than four fields go to g.f.a.c.a.a with the line text and are
            // skipped, and the scan continues with the next line.
            if (parts.length < 4) {
                g.f.a.c.a.a("Error formatting mount line: " + line);
            } else {
                String mountPoint = parts[1];
                String mountOptions = parts[3];
                // The mount point is compared with each entry of g.f.a.a.d, ignoring case; a match
                // whose options include rw sets found.
                for (String path : g.f.a.a.d) {
                    if (mountPoint.equalsIgnoreCase(path)) {
                        for (String option : mountOptions.split(",")) {
                            if (option.equalsIgnoreCase("rw")) {
                                g.f.a.c.a.b(path + " path is mounted with rw permissions! " + line);
                                found = true;
                                // Stops checking this mount's options once rw is seen; the
                                // remaining paths and lines are still checked.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    boolean detectTestKeys() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, which counts as no test-keys; a value such as release-keys gives
        // false.
        return tags != null && tags.contains("test-keys");
    }

    // asks the shell whether an su binary can be found on the path
    boolean checkSuOnPath() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            InputStream inputStream = process.getInputStream();
            InputStreamReader reader = new InputStreamReader(inputStream);
            // True when which prints at least one line; no output gives null and so false.
            return new BufferedReader(reader).readLine() != null;
        } catch (Throwable e) {
            // Any Throwable, including failure to start which, counts as not rooted.
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    boolean checkForNativeLibraryReflection(g.f.a.b rootBeer) {
        // When RootBeerNative.a_3 is false, no native method is called and the check reports
        // false.
        if (!RootBeerNative.a_3) {
            g.f.a.c.a.a("We could not load the native library to test for root");
            return false;
        }

        // Appends su to each entry of g.f.a.a.c, keeping the array's length and order.
        String[] paths = new String[g.f.a.a.c.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = g.f.a.a.c[i] + "su";
        }

        RootBeerNative rootBeerNative = new RootBeerNative();
        try {
            rootBeerNative.setLogDebugMessages(rootBeer.b);
            // True when checkForRoot returns a count above zero; a missing native method throws
            // UnsatisfiedLinkError, which gives false.
            return rootBeerNative.checkForRoot(paths) > 0;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    boolean checkForMagiskBinary(g.f.a.b rootBeer) {
        return rootBeer.a("magisk");
    }
}
