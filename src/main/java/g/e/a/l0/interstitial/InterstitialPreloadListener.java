/*
 * Connects InterstitialPreloader's AdRequest back to it. Loaded data is passed to notifySuccess.
 * An error code or an exception, including one from logging a null adData, advances to the next ad
 * list entry through next.
 */
package g.e.a.l0.interstitial;

import app.ads.request.AdListener;
import misadex.network.AdLogger;

import org.json.JSONObject;

public class InterstitialPreloadListener implements AdListener {
    public final InterstitialPreloader preloader;

    public InterstitialPreloadListener(InterstitialPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onFailed(int errorCode) {
        AdLogger.getInstance().logInfo(InterstitialPreloadListener.class, "EI-onError:" + errorCode);
        preloader.next();
    }

    @Override
    public void onLoaded(JSONObject adData) {
        try {
            AdLogger.getInstance().logInfo(getClass(), "EI-onAdsLoaded:" + adData.toString());
            preloader.notifySuccess(adData);
        } catch (Exception e) {
            AdLogger.getInstance().logError(InterstitialPreloadListener.class, e);
            preloader.next();
        }
    }


}
