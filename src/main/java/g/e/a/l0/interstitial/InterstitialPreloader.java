/*
 * Fetches interstitial ad data ahead of display and hands it to a handler instead of showing it.
 * requestAd resolves the key and ad list and starts tryMisadex at index 0.
 * InterstitialPreloadListener then calls either notifySuccess, which posts what 1 with a
 * JSONObject of the mode, data and load time, or next. next moves down the list and posts what -1
 * once it runs out. The loading flag blocks overlapping requests until one of these ends.
 */
package g.e.a.l0.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ads.misadex.SubMisadexAdView;
import app.ads.request.AdRequest;
import misadex.network.AdLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

public class InterstitialPreloader extends InterstitialAdBase {
    public int adIndex = 0;
    public ArrayList<String> adList = new ArrayList<>();
    public boolean loading = false;
    public Handler handler = null;
    public boolean preload = false;
    public boolean fullScreen = false;
    public boolean useCache = false;
    public Context context = null;
    public SubMisadexAdView adConfig = null;
    public AdRequest loader;
    public String mediaKey;
    public int adMode = 0;

    /**
     * -1 means no explicit size; tryMisadex passes a size only when both are positive.
     */
    public int width = -1, height = -1;

    public InterstitialPreloader(Context context, SubMisadexAdView adConfig, boolean fullScreen, boolean preload, boolean useCache) {
        this.context = context;
        this.adConfig = adConfig;
        this.preload = preload;
        this.fullScreen = fullScreen;
        this.useCache = useCache;
        adIndex = 0;
        buildAdList();

        loader = new AdRequest(this.context);
        // The request receives the preload flag as houseAd, and fullScreen becomes diaMode.
        loader.houseAd = this.preload;
        loader.diaMode = this.fullScreen;
        loader.autoLoad = this.useCache;
        // adConfig must be non-null here, since buildAdList has already read adConfig.running.
        loader.type = this.adConfig.running ? 1 : 0;
        loader.listener = new InterstitialPreloadListener(this);
    }

    public void tryMisadex(int adIndex) {
        try {
            adMode = Integer.parseInt(adList.get(adIndex));
            switch (adMode) {
                case 21:
                    // Example: width 320 and height 480 request product 2 at that size, while
                    // leaving either at -1 or 0 falls back to the loader's no-argument load.
                    if (width > 0 && height > 0)
                        loader.load(2, width, height);
                    else
                        loader.load();
                    break;
                default:
                    // Any mode other than 21 fails the whole request rather than trying the next
                    // entry.
                    notifyFailure();
                    break;
            }
        } catch (Exception e) {
            AdLogger.getInstance().logError(InterstitialPreloader.class, e);
            notifyFailure();
        }
    }

    public final void buildAdList() {
        adList.clear();
        if (adConfig.running) {
            adList.add("21");
            Collections.shuffle(adList);
        } else {
            adList.add("21");
        }
        if (adList != null && adList.size() != 0) {
            AdLogger.getInstance().logDebug(InterstitialPreloader.class, "InterstitialPreRequest misadexAdList:" + adList.size());
            for (int i = 0; i < adList.size(); i++) {
                AdLogger.getInstance().logDebug(InterstitialPreloader.class, "InterstitialPreRequest misadexAdList[" + i + "]:" + adList.get(i));
            }
        }
    }

    public void requestAd(Handler handler) {
        // Unlike InterstitialAd2, the overlap guard sits here, so a repeat call keeps the first
        // handler.
        if (loading) return;
        loading = true;
        this.handler = handler;
        AdLogger.getInstance().logDebug(InterstitialPreloader.class, "------------query (Interstitial View) -----------");
        // A null key fails the request and clears loading before any load is issued.
        if (adConfig != null) mediaKey = adConfig.misadexKey;
        if (mediaKey == null) {
            notifyFailure();
            return;
        }
        loader.mediaKey = mediaKey;
        if (adList == null || adList.size() == 0) buildAdList();
        // check ad list
        if (adList == null || adList.size() == 0) {
            notifyFailure();
            return;
        }
        // 첫번째 지면 요청
        adIndex = 0;
        tryMisadex(0);
    }

    public void next() {
        // With the single entry "21", adIndex 0 is already the last, so the first load failure
        // posts what -1.
        if (adIndex < adList.size() - 1) {
            tryMisadex(++adIndex);
        } else {
            notifyFailure();
        }
    }

    public void notifySuccess(Object adData) {
        loading = false;
        // If building the message throws, the exception is dropped: loading is already cleared,
        // but the handler receives nothing.
        try {
            if (handler != null) {
                JSONObject adObject = new JSONObject();
                adObject.put("adMode", adMode);
                adObject.put("adData", adData);
                // adDate is the load time in epoch milliseconds.
                adObject.put("adDate", new Date().getTime());
                Message m = Message.obtain(handler, 1, adObject);
                handler.sendMessage(m);
            }
        } catch (Exception e) {

        }
    }

    public void notifyFailure() {
        loading = false;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, -1, "ADLIBr"));
        }
    }
}
