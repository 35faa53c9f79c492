// Stand-in for the root-check library's native checker; not the library's code. The native check is off:
// the library is never loaded, so a_3 stays false and callers skip it.
package com.scottyab.rootbeer;

public class RootBeerNative {

    /** Whether the native library is loaded. */
    public static boolean a_3 = false;

    public void setLogDebugMessages(boolean log) {
    }

    public int checkForRoot(String[] paths) {
        throw new UnsatisfiedLinkError("native root check is not available");
    }
}
