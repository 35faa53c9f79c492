/*
 * Sends log lines to Android logcat through one shared, lazily created instance. Nothing is
 * written unless the static enabled flag is true and a class is given. The tag is the tag field
 * followed by the class name in angle brackets. Any exception thrown while building or writing an
 * entry is caught and reported under the bare tag.
 */
package misadex.network;

import android.util.Log;

/**
 * Writes to logcat under a tag of the form "SAMPLE_ADS<class name>", e.g.
 * "SAMPLE_ADS<misadex.network.HttpRequestTask>".
 */
public class AdLogger {
	
	public static AdLogger instance = null;
	public String tag = "SAMPLE_ADS";
	/**
	 * Starts false, so every method does nothing until a caller sets it to true.
	 */
	public static boolean enabled = false;
	
	public static AdLogger getInstance() {
		if (instance == null) {
			instance = new AdLogger();
		}
		return instance;
	}
	
	/**
	 * Writes at error level with the exception's toString and message. A null e makes e.toString()
	 * throw; the catch logs that under the bare tag.
	 */
	public void logInfo(Class<?> className, Exception e) {
		if (enabled && className != null) {
			try {
				Log.e(tag + "<" + className.getName() + ">", "e:" + e.toString() + ", msg:" + e.getMessage());
			} catch(Exception ex) {
				Log.e(tag, "error : " + ex.getMessage());
			}
		} 
	}

	public void logInfo(Class<?> className, String msg) {
		if (enabled && className != null) {
			try {
				// Appending "" turns a null msg into the text "null" rather than passing null to
				// Log.
				Log.i(tag + "<" + className.getName() + ">", msg + "");
			} catch(Exception ex) {
				Log.e(tag, "error : " + ex.getMessage());
			}
		} 
	}
	
	public void logError(Class<?> className, Exception e) {
		if (enabled && className != null) {
			try {
				Log.e(tag + "<" + className.getName() + ">", "e:" + e.toString() + ", msg:" + e.getMessage());
			} catch(Exception ex) {
				Log.e(tag, "error : " + ex.getMessage());
			}
		}
	}

	public void logDebug(Class<?> className, String msg) {
		if (enabled && className != null) {
			try {
				Log.d(tag + "<" + className.getName() + ">", msg + "");
			} catch(Exception ex) {
				Log.e(tag, "error : " + ex.getMessage());
			}
		} 
	}

    public void logErrorMessage(Class<?> className, String msg) {
        if (enabled && className != null) {
            try {
                Log.e(tag + "<" + className.getName() + ">", msg + "");
            } catch(Exception ex) {
                Log.e(tag, "error : " + ex.getMessage());
            }
        }
    }
	
}
