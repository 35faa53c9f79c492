/*
 * Connects InterstitialAd2's AdRequest to its fallback steps. A loaded ad is shown. An error code,
 * or an exception while showing, moves on to the next ad list entry, and the request fails once
 * the list is used up.
 */
package g.e.a.l0.interstitial;

import app.ads.request.AdListener;
import misadex.network.AdLogger;

import org.json.JSONObject;

public class InterstitialFallbackListener implements AdListener {
    public final InterstitialAd2 interstitial;

    public InterstitialFallbackListener(InterstitialAd2 interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onFailed(int errorCode) {
        AdLogger.getInstance().logInfo(InterstitialFallbackListener.class, "EI-onError:" + errorCode);
        interstitial.next();
    }

    @Override
    public void onLoaded(JSONObject adData) {
        try {
            AdLogger.getInstance().logInfo(getClass(), "EI-onAdsLoaded:" + adData.toString());
            interstitial.showInterstitial(adData);
        } catch (Exception e) {
            AdLogger.getInstance().logError(InterstitialFallbackListener.class, e);
            interstitial.next();
        }
    }
}
