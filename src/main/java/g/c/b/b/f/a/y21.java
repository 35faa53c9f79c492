package g.c.b.b.f.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The app's own helper statics. The remove-ads purchase state is kept in the app's
 * SharedPreferences.
 */
public class y21 {

    private static final String PREFS = "purchase";

    /** The purchase state has been checked through billing at least once. */
    public static boolean d(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("checked", false);
    }

    public static void g(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("checked", true).apply();
    }

    /** Ads removed: a remove-ads purchase is stored. */
    public static boolean c(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("ads_removed", false);
    }

    /** The stored order id of the remove-ads purchase, or null. */
    public static String b(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("order_id", null);
    }

    /** Stores the order id of the remove-ads purchase and marks ads removed. */
    public static void b(Context context, String orderId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("order_id", orderId).putBoolean("ads_removed", true).apply();
    }

    /** Number of CPU cores: the cpuN folders in sysfs, else the processors the VM sees. */
    public static int c() {
        java.io.File[] cores = new java.io.File("/sys/devices/system/cpu/")
                .listFiles((dir, name) -> name.matches("cpu[0-9]+"));
        return (cores != null && cores.length > 0) ? cores.length : Runtime.getRuntime().availableProcessors();
    }

    /** First line of a (sysfs) file, trimmed, or null if it can't be read. */
    public static String c(String path) {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(path))) {
            String line = reader.readLine();
            return line != null ? line.trim() : null;
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** Output of a shell command, its lines joined by "\n"; empty if it can't run. */
    public static String f(String command) {
        StringBuilder out = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(command);
            try (java.io.BufferedReader reader = new java.io.BufferedReader(
                    new java.io.InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (out.length() > 0) out.append('\n');
                    out.append(line);
                }
            }
            process.destroy();
        } catch (java.io.IOException e) {
            return "";
        }
        return out.toString();
    }

    /** A system property, or def if it is unset or can't be read. */
    public static String b(String key, String def) {
        try {
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null || value.isEmpty() ? def : value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }

    /** A system property, or "" if it is unset. */
    public static String d(String key) {
        return b(key, "");
    }

    /** Density qualifier of a dpi, e.g. 480 gives "xxhdpi". */
    public static String a(int dpi) {
        if (dpi <= 120) return "ldpi";
        if (dpi <= 160) return "mdpi";
        if (dpi <= 213) return "tvdpi";
        if (dpi <= 240) return "hdpi";
        if (dpi <= 320) return "xhdpi";
        if (dpi <= 480) return "xxhdpi";
        return "xxxhdpi";
    }

    /** A string stored in the app's default preferences (e.g. by OpenGlInfoView), or null. */
    public static String a(Context context, String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /** Opens the store's list of this publisher's apps. */
    public static void e(Context context) {
        String packageName = context.getPackageName();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
                + packageName.substring(packageName.indexOf('.') + 1, packageName.lastIndexOf('.')))));
    }

    /** Clears the stored purchase: ads are no longer removed. */
    public static void f(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove("order_id").putBoolean("ads_removed", false).apply();
    }
}
