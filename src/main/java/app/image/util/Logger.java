package app.image.util;

import android.util.Log;

import ads.adlib.sdk.imageloader.core.LogConfig;

/**
 * Logging Utils.
 */
public abstract class Logger {

	public static volatile boolean enabled = true;
	public static volatile boolean debugEnabled = false;

	/**
	 * Debug message log
	 *
	 * @param message Message to log
	 * @param args    Arguments for message
	 */
	public static void debug(String message, Object... args) {
		if (debugEnabled) printLog(Log.DEBUG, null, message, args);
	}

	/**
	 * Warning message log
	 *
	 * @param message Message to log
	 * @param args    Arguments for message
	 */
	public static void warn(String message, Object... args) {
		printLog(Log.WARN, null, message, args);
	}

	/**
	 * Error message log
	 *
	 * @param message Message to log
	 * @param args    Arguments for message
	 */
	public static void error(String message, Object... args) {
		printLog(Log.ERROR, null, message, args);
	}

	/**
	 * Error message log
	 *
	 * @param throwable Throwable for error message log
	 */
	public static void logError(Throwable throwable) {
		printLog(Log.ERROR, throwable, null);
	}

	public static void printLog(int priority, Throwable throwable, String message, Object... args) {
		if (!enabled) return;

		if (args.length > 0) message = String.format(message, args);

		if (throwable != null) {
			if (message == null) {
				message = throwable.getMessage();
			}
			message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
		}

		Log.println(priority, LogConfig.TAG, message);
	}
}
