/*
 * Maps platform keys to view class names and display names, and manages dialog files under the
 * cache directory. fetchDialog makes a blocking request for a dialog's template and hands the
 * download to DownloadManager with a MisadexHandler on the main looper. isDialogReady reports a
 * dialog only once its "ok" marker file exists. cacheContent prunes old files. context must be set
 * before any path method runs.
 */
package ads.misadex;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import ad.config.AdConfigManager;
import misadex.network.AdLogger;
import misadex.network.DownloadManager;
import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * The platform registry (platform key -> view class and name) and the dialog files kept under
 * "<cache dir>/Misadex-data/".
 */
public class AdResourceManager {
    public static AdResourceManager instance = null;
    public Context context = null;
    public int userLevel = 0;
    /**
     * Must be set before fetchDialog; it is used as the request URL.
     */
    public String dialogUrl = null;
    /**
     * Lets isDialogAllowed turn dialogs off even when their files are ready.
     */
    public boolean dialogEnabled = true;
    public Hashtable<String, String> platformClasses = new Hashtable<String, String>();
    public Hashtable<String, String> platformNames = new Hashtable<String, String>();

    public AdResourceManager() {
        platformClasses.put("7", "misadex.ui.banner.MisadexBannerView");
        // Keys "7" and "711" share one banner class and differ only in display name.
        platformClasses.put("711", "misadex.ui.banner.MisadexBannerView");
        platformClasses.put("-1", "ads.misadex.EmptyAdView");
        platformNames.put("7", "MISADEX");
        platformNames.put("711", "MISADEX HOUSE");
        platformNames.put("-1", "EMPTY");
    }

    public static AdResourceManager getInstance() {
        if (instance == null) instance = new AdResourceManager();
        return instance;
    }

    /** "" for a key with no platform class. */
    public String getPlatformClassName(String key) {
        // A null or unknown key gives "" rather than null.
        String name = key == null ? null : platformClasses.get(key);
        return name == null ? "" : name;
    }

    public String getPlatformName(String key) {
        String name = key == null ? null : platformNames.get(key);
        // An unknown key falls back to its own text, and a null key gives "null".
        return name == null ? String.valueOf(key) : name;
    }

    public String getBasePath() {
        // Dereferences context, so it must be set first.
        return context.getCacheDir().getAbsolutePath() + "/Misadex-data/";
    }

    public String loadResource(String path) throws Exception {
        StringBuilder text = new StringBuilder();
        // Every line, including the last, ends with '\n' in the result, whatever line endings the
        // file had.
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line;
            while ((line = reader.readLine()) != null) text.append(line).append('\n');
        } finally {
            reader.close();
        }
        return text.toString();
    }

    public boolean isDialogReady(String dialogId) {
        // A dialog counts as ready only when the marker file "ok" exists in its folder, not just
        // its template.
        return new File(getBasePath() + "dlg/" + dialogId + "/ok").exists();
    }

    public boolean isDialogAllowed(String dialogId) {
        return dialogEnabled && isDialogReady(dialogId);
    }

    /**
     * Asks dialogUrl for the dialog's template (type=2), then downloads it to
     * "<base>dlg/<id>/m.html"; MisadexHandler fills it in as "ok". Runs on the caller's thread.
     */
    public void fetchDialog(String key, String dialogId) {
        try {
            Uri.Builder builder = AdConfigManager.getInstance().buildRequestUriBuilder(context);
            builder.appendQueryParameter("key", key)
                    .appendQueryParameter("did", dialogId)
                    .appendQueryParameter("type", "2");
            // This is a blocking request, so the caller must be off the main thread. The reply's
            // "data" object needs a "url" string and a "data" array, or the exception is logged.
            JSONObject data = new JSONObject(HttpRequestTask.executeSync(dialogUrl, builder, HttpMethod.POST)).getJSONObject("data");
            String baseDir = getBasePath() + "dlg/" + dialogId + "/";
            // Creates the dialog's folder and any missing parents before the download writes into
            // it.
            new File(baseDir).mkdirs();
            new DownloadManager().download(data.getString("url"), baseDir + "m.html",
                    new MisadexHandler(this, Looper.getMainLooper(), baseDir, data.getJSONArray("data"), key, dialogId));
        } catch (Exception e) {
            // Any failure is only logged, and the dialog stays not ready because no "ok" file is
            // written here.
            AdLogger.getInstance().logError(AdResourceManager.class, e);
        }
    }

    /** The path when it is a directory, else null. */
    public String fetchContent(String path) {
        return path != null && new File(path).isDirectory() ? path : null;
    }

    /** Deletes the files under dir older than the given number of days. */
    public static void cacheContent(AdResourceManager session, String dir, int days) {
        File[] files = new File(dir).listFiles();
        // days * 86400000L is computed as a long, so large day counts do not overflow; 7 days
        // gives 604800000 ms.
        long limit = new Date().getTime() - days * 86400000L;
        for (int i = 0; files != null && i < files.length; i++) {
            // Subfolders are pruned first, because File.delete only removes a directory once it is
            // empty.
            if (files[i].isDirectory()) cacheContent(session, files[i].getPath(), days);
            if (files[i].lastModified() < limit) files[i].delete();
        }
    }
}
