/*
 * Fills three caches through AdResourceManager: first a dialog folder under the app cache
 * directory, then content fetched from the server's /image and /video/thumb endpoints. Each step
 * catches its own failure so the later steps still run, and the outer catch swallows anything
 * else.
 */
package ads.misadex;

import ad.config.AdConfigManager;
import android.content.Context;

import java.io.File;

public class CacheImageTask implements Runnable {
    public final Context context;
    public final AdResourceManager session;

    public CacheImageTask(AdResourceManager session, Context context) {
        this.session = session;
        this.context = context;

    }

    @Override
    public void run() {
        try {
            // "<cache dir>/Misadex-data/", created if missing; null when unavailable
            String cachedDirectory = null;
            if (context != null) {
                try {
                    File cacheDir = context.getCacheDir();
                    if (cacheDir != null) {
                        cachedDirectory = cacheDir.getAbsolutePath() + "/Misadex-data/";
                        File dir = new File(cachedDirectory);
                        if (!dir.exists() && !dir.mkdirs()) {
                            cachedDirectory = null;
                        }
                    }
                } catch (Exception e) {
                    cachedDirectory = null;
                }
            }
            // Built before the null check, so it reads "nulldlg" when the cache directory is
            // unavailable; it is only used inside the check below.
            String dialogCachedDir = cachedDirectory + "dlg";
            if (cachedDirectory != null) {
                // The third argument differs per cache (14 here, 30 for images, 7 for thumbnails),
                // and its meaning is set by AdResourceManager.cacheContent.
                AdResourceManager.cacheContent(session, dialogCachedDir, 14);
            }

            String imageCachedDir = null;
            try {
                String url = AdConfigManager.getInstance().getServerUrl(session.context) + "/image";
                // The string returned by fetchContent is handed to cacheContent; a null result or
                // an exception skips that step.
                imageCachedDir = session.fetchContent(url);
            } catch (Exception e) {
                // noop
            }
            if (imageCachedDir != null) {
                AdResourceManager.cacheContent(session, imageCachedDir, 30);
            }

            String videoThumbCachedDir = null;
            try {
                String url = AdConfigManager.getInstance().getServerUrl(session.context) + "/video/thumb";
                videoThumbCachedDir = session.fetchContent(url);
            } catch (Exception e) {
                // noop
            }
            if (videoThumbCachedDir != null) {
                AdResourceManager.cacheContent(session, videoThumbCachedDir, 7);
            }
        } catch (Exception e) {
            // noop
        }
    }
}
