/*
 * Runnable that clears the manager's startAdPending flag and then requests a start interstitial
 * tagged with the position @start.
 */
package ad.config;

import android.content.Context;

import ads.misadex.SubMisadexAdView;
import g.e.a.l0.interstitial.InterstitialAd2;
import misadex.network.AdLogger;

public class StartAdRunnable implements Runnable {
    public final AdConfigManager configManager;
    public final Context context;
    public final SubMisadexAdView listener;

    public StartAdRunnable(AdConfigManager configManager, Context context, SubMisadexAdView listener) {
        this.configManager = configManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Cleared first, before any ad work, so the flag reads false even if the request below
        // throws.
        configManager.startAdPending = false;

        InterstitialAd2 interstitial = new InterstitialAd2(context, listener, false, true);

        // Requests only when the new instance is not already marked loading, and sets the flag and
        // position before calling requestAd.
        if (!interstitial.loading) {
            interstitial.loading = true;
            interstitial.position = "@start";
            interstitial.requestAd();
        }
        AdLogger.getInstance().logDebug(StartAdRunnable.class, "showStartIntersitialAd");
    }
}
