package ads.misadex;

import android.os.Handler;

import ad.config.AdConfigManager;

import java.util.TimerTask;

/**
 * Timer job of the interstitial: when the preloaded ad is gone, the saved schedule ("sch") is run
 * again so the next one loads. Runs on the thread that built it.
 */
public class RefreshTask extends TimerTask {
    public final InterstitialAdView view;
    public final Handler handler = new Handler();

    public RefreshTask(InterstitialAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        handler.post(this::refresh);
    }

    public void refresh() {
        if (view.configJson == null && view.context != null) {
            view.destroyed = true;
            view.onPlatformSelected(AdConfigManager.getInstance().getString(view.context, "sch", view.misadexKey));
        }
    }
}
