package ads.adlib.sdk.imageloader.core;

/**
 * Log settings of the image loader.
 */
public class LogConfig {

	public static String TAG = "ImageLoader";
}
