package ads.misadex;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Result of one interstitial platform: what 1 with the preloaded {adMode, adData, adDate} keeps it
 * in the view's configJson; a failure tries the next platform, and after the last one the view
 * waits for the next schedule.
 */
public class PlatformCallback extends Handler {
    public final InterstitialAdView view;
    public final boolean useOwnCache;
    public final boolean refreshNearExpiry;

    public PlatformCallback(InterstitialAdView view, boolean useOwnCache, boolean refreshNearExpiry) {
        this.view = view;
        this.useOwnCache = useOwnCache;
        this.refreshNearExpiry = refreshNearExpiry;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj instanceof JSONObject) {
            view.configJson = (JSONObject) msg.obj;
        } else if (msg.what == -1) {
            if (view.selectedIndex < view.platformKeys.size()) {
                view.loadNextInterstitial(useOwnCache, refreshNearExpiry);
            } else {
                view.destroyed = true;
            }
        }
    }
}
