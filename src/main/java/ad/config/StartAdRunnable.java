package ad.config;

import android.content.Context;

import ads.sdk.SubAdView;
import ads.sdk.config.interstitial.InterstitialAd2;
import misadex.network.AdLogger;

public class StartAdRunnable implements Runnable {
    public final AdConfigManager configManager;
    public final Context context;
    public final SubAdView listener;

    public StartAdRunnable(AdConfigManager configManager, Context context, SubAdView listener) {
        this.configManager = configManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        configManager.startAdPending = false;

        InterstitialAd2 instanceRunning = new InterstitialAd2(context, listener, false, true);

        if (!instanceRunning.running) {
            instanceRunning.running = true;
            instanceRunning.isStartAd = true;
            instanceRunning.autoShow = true;
            instanceRunning.placement = "@start";
            instanceRunning.load();
        }
        AdLogger.getInstance().logDebug(StartAdRunnable.class, "showStartIntersitialAd");
    }
}
