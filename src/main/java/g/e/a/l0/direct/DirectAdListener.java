/*
 * Routes a direct ad request's outcome to DirectAdManager: loaded data goes to showAd, while an
 * error code or an exception becomes notifyFailure.
 */
package g.e.a.l0.direct;

import app.ads.request.AdListener;
import misadex.network.AdLogger;

import org.json.JSONObject;

public class DirectAdListener implements AdListener {
    public final DirectAdManager controller;

    public DirectAdListener(DirectAdManager manager) {
        this.controller = manager;
    }

    public void onFailed(int errorCode) {
        AdLogger.getInstance().logInfo(DirectAdListener.class, "DI-onError:" + errorCode);
        controller.notifyFailure();
    }

    public void onLoaded(JSONObject adData) {
        try {
            // A null adData throws here, and the catch turns it into notifyFailure just like a
            // load error.
            AdLogger.getInstance().logInfo(getClass(), "DI-onAdsLoaded:" + adData.toString());
            controller.showAd(adData);
        } catch (Exception e) {
            AdLogger.getInstance().logError(DirectAdListener.class, e);
            controller.notifyFailure();
        }
    }
}
