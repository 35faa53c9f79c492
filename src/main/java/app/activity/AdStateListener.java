package app.activity;

import android.view.View;

import com.gardadex.systeminfo.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner when it loads and hides it when none comes; with loadAfterInit, a failed banner
 * loads the embedded ad SDK's ad instead.
 */
public class AdStateListener extends AdListener {

    public final MainActivity activity;
    public final boolean loadAfterInit;

    public AdStateListener(MainActivity activity, boolean loadAfterInit) {
        this.activity = activity;
        this.loadAfterInit = loadAfterInit;
    }

    @Override
    public void onAdLoaded() {
        MainActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        MainActivity.adViewOf(activity).setVisibility(View.GONE);
        if (loadAfterInit) {
            MainActivity.loadAdFor(activity);
        }
    }
}
