// Stand-in for the root-check library's constant lists (obfuscated name as the app calls it); not the library's code.
package g.f.a;

public class a {

    /** Packages of root-management apps. */
    public static final String[] a = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.noshufou.android.su", "com.thirdparty.superuser"};

    /** Packages of apps that hide root. */
    public static final String[] b = {
            "com.devadvance.rootcloak", "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer",
            "com.saurik.substrate"};

    /** Folders where an su binary is looked for, each ending in "/". */
    public static final String[] c = {
            "/sbin/", "/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/su/bin/",
            "/data/local/", "/data/local/bin/", "/data/local/xbin/"};

    /** System paths that must not be mounted read-write. */
    public static final String[] d = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};
}
