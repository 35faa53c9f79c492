package app.activity;

import com.gardadex.systeminfo.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Loads the next AdMob interstitial once the shown one is closed.
 */
public class MainAdListener extends AdListener {

    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.reloadAdmobAd(activity);
    }
}
