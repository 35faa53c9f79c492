/*
 * Holds the SDK's shared state in one lazily created instance: the device id, the advertising id,
 * the active media key, and the server URLs and display settings taken from a config reply.
 * register sets up the ids on its first call and starts the background jobs. loadConfig sends the
 * config request, and applyConfig copies a reply's data into config, settings and showOnStart.
 * isInitialized holds only after applyConfig ran for the same media key. Values kept per media key
 * share one SharedPreferences file under "name_mediaKey" keys. The remaining methods are helpers
 * for request parameters, sizes, clicks, images and view release.
 */
package ad.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import ads.misadex.AdResourceManager;
import ads.misadex.CacheImageTask;
import ads.misadex.SubMisadexAdView;
import app.image.listener.ImageLoadListener;
import misadex.network.AdLogger;
import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;

import java.security.MessageDigest;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The SDK's config manager: the config of the current media key, the values saved per media key,
 * the common request parameters and the view helpers (sizes, clicks, images, release).
 */
public class AdConfigManager {

    /**
     * Created by the first getInstance call and reused after that.
     */
    public static AdConfigManager instance = null;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /** Server URLs from the config. */
    public static class Config {
        /**
         * Each URL is null until applyConfig runs, and stays null when the reply lacks that key,
         * because optString is given a null fallback.
         */
        public String defaultUrl = null;
        public String houseUrl = null;
        public String serverUrl = null;
    }

    /** Display settings from the config; times in seconds. */
    public static class Settings {
        public int interstitialDelay = 0;
        /**
         * The default is 600 seconds, that is ten minutes.
         */
        public int refreshSeconds = 600;
        public int skipPercent = 0;
        public boolean displayOncePerDay = false;
    }

    /**
     * Always the application context, set again by register, loadConfig and applyConfig, so no
     * activity is held here.
     */
    public Context context = null;
    /**
     * Set only by applyConfig; isInitialized compares against it and isAdEnabled needs it to be
     * non-null.
     */
    public String mediaKey = null;
    /**
     * Null until the first register call, so that null check is what limits the id setup and the
     * background jobs to one run.
     */
    public String udid = null;
    public String gaid = null;
    public boolean startAdPending = false;
    public boolean showOnStart = false;
    public SubMisadexAdView currentView = null;
    public AdConfig adConfig = new AdConfig();
    public Config config = new Config();
    public Settings settings = new Settings();

    /**
     * Keeps the view as the current one. The first call also starts the advertising id fetch and
     * the cache clean-up.
     */
    public void register(SubMisadexAdView view, Context context) {
        currentView = view;
        // getApplicationContext keeps the long-lived instance from holding the caller's activity.
        this.context = context.getApplicationContext();
        if (udid == null) {
            udid = getString(context, "udid", "");
            // An absent saved id reads as "", so a new random UUID is made and saved, and later
            // runs reuse it.
            if (udid.equals("")) {
                udid = UUID.randomUUID().toString();
                // Saved with an empty media key, so one id serves every media key.
                saveConfigValue(context, "udid", "", udid);
            }
            // Starts from the last saved advertising id, so requests have a value before the
            // background fetch runs.
            gaid = getString(context, "gaid", "");
            // THREAD_POOL_EXECUTOR runs the fetch in parallel instead of queuing it behind other
            // AsyncTasks on the serial executor.
            new GaidFetchTask(this, this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new Thread(new CacheImageTask(AdResourceManager.getInstance(), this.context)).start();
        }
    }

    public void detachView(SubMisadexAdView view, Context context) {
        // Only clears the field when this view is still the current one, so detaching an older
        // view leaves a newer registration in place.
        if (currentView == view) {
            currentView = null;
        }
    }

    public void releaseView(SubMisadexAdView view, Context context) {
        view.reset();
    }

    /** POSTs the common parameters and the media key to the config URL; ConfigResponseHandler takes the reply. */
    public void loadConfig(Context context, String mediaKey, SubMisadexAdView view, Handler callback, boolean silent) {
        this.context = context.getApplicationContext();
        Uri.Builder builder = buildRequestUriBuilder(context).appendQueryParameter("key", mediaKey);
        // The handler is bound to the main looper, so the reply is processed on the main thread
        // whatever thread delivers it.
        new HttpRequestTask(new ConfigResponseHandler(this, Looper.getMainLooper(), context, mediaKey, view, callback, silent)).execute(AdConstants.initUrl, builder, HttpMethod.POST);
    }

    public void applyConfig(Context context, JSONObject data, String mediaKey, SubMisadexAdView view) {
        this.context = context.getApplicationContext();
        this.mediaKey = mediaKey;
        config.defaultUrl = data.optString("defaultUrl", null);
        config.houseUrl = data.optString("houseUrl", null);
        config.serverUrl = data.optString("serverUrl", null);
        // Each setting falls back to its field default, so a key missing from this reply resets
        // the setting instead of keeping the previous reply's value.
        settings.interstitialDelay = data.optInt("interstitialDelay", 0);
        settings.refreshSeconds = data.optInt("refreshSeconds", 600);
        settings.skipPercent = data.optInt("skipPercent", 0);
        settings.displayOncePerDay = data.optBoolean("displayOncePerDay", false);
        showOnStart = data.optBoolean("showOnStart", false);
        // Milliseconds since the epoch at the moment the reply was applied.
        adConfig.updateTime = new Date().getTime();
    }

    public boolean isInitialized(Context context, String mediaKey) {
        // For example, after applyConfig with "A", isInitialized(ctx, "A") is true and
        // isInitialized(ctx, "B") is false.
        return context != null && mediaKey != null && mediaKey.equals(this.mediaKey);
    }

    public boolean isAdEnabled(Context context) {
        // Needs a media key from applyConfig and an active network; it does not check whether any
        // config URL was received.
        return context != null && mediaKey != null && isNetworkAvailable(context);
    }

    public boolean isNetworkAvailable(Context context) {
        try {
            // A non-null active network counts as available. Any exception, such as a
            // SecurityException when the network-state permission is missing, reads as no network.
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public String getServerUrl(Context context) {
        return config.serverUrl;
    }

    // ----- values saved per media key; an absent string reads as "" and an absent number as 0

    public SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("misadex_config", Context.MODE_PRIVATE);
    }

    public String getString(Context context, String name, String mediaKey) {
        // The name "sch" with media key "abc" is read from "sch_abc".
        return preferences(context).getString(name + "_" + mediaKey, "");
    }

    public long getLong(Context context, String name, String mediaKey) {
        return preferences(context).getLong(name + "_" + mediaKey, 0);
    }

    public void saveConfigValue(Context context, String name, String mediaKey, String value) {
        preferences(context).edit().putString(name + "_" + mediaKey, value).apply();
    }

    public void saveConfigValue(Context context, String name, String mediaKey, long value) {
        preferences(context).edit().putLong(name + "_" + mediaKey, value).apply();
    }

    public void savePreference(Context context, String name, String value) {
        // Uses an empty media key, so the value sits under name + "_".
        saveConfigValue(context, name, "", value);
    }

    // ----- requests

    /** The parameters every request carries: device id, country, advertising id and SDK version. */
    public Uri.Builder buildRequestUriBuilder(Context context) {
        // A null id is sent as an empty value rather than being left out; "cc" is the country of
        // the device locale.
        return new Uri.Builder()
                .appendQueryParameter("udid", udid != null ? udid : "")
                .appendQueryParameter("cc", context.getResources().getConfiguration().locale.getCountry())
                .appendQueryParameter("gaid", gaid != null ? gaid : "")
                .appendQueryParameter("ver", "5.1.1.0");
    }

    /** The cache key of a request URL: its SHA-1 in hex. */
    public String signUrl(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            // SHA-1 gives 20 bytes, which become 40 hex characters. "%02x" keeps leading zeros
            // (0x0a becomes "0a") and prints a negative byte as its unsigned value (-1 becomes
            // "ff").
            for (byte b : MessageDigest.getInstance("SHA-1").digest(url.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // On any failure the URL itself is used as the key.
            return url;
        }
    }

    // ----- views

    public int dpToPx(Context context, int dp) {
        // For example, 50 dp at density 2.0 gives 100 px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public int toDp(Context context, int px) {
        // Truncates, so 101 px at density 2.0 gives 50 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public int getScreenWidth(Context context) {
        // These are the pixels of the current orientation, so width and height swap when the
        // device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A click: opens the landing URL in the browser. */
    public boolean openUrl(Context context, String url, String mediaKey) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the context may be the application context, which cannot
            // start an activity without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // A failure such as no app able to open the URL is logged and reported as false.
            AdLogger.getInstance().logError(AdConfigManager.class, e);
            return false;
        }
    }

    /** Loads an http(s) or assets:// image into the view, reporting to the listener on the main thread. */
    public void loadImage(String uri, ImageView view, ImageLoadListener listener) {
        new ImageLoadTask(uri, view, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void releaseView(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left untouched.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void releaseWebView(WebView webView) {
        // The web view is detached from its parent before destroy is called.
        releaseView(webView);
        webView.destroy();
    }

    public void releaseImageView(ImageView imageView) {
        // Clearing the drawable stops the view from referencing the loaded bitmap.
        imageView.setImageDrawable(null);
    }
}
