package app.base;

import android.os.Bundle;
import android.view.MenuInflater;

import com.google.android.gms.ads.AdView;

import ads.misadex.InterstitialAdView;
import ads.misadex.PlatformCallback;
import g.e.a.l0.interstitial.InterstitialPreloader;

/**
 * An activity that shows ads: the banner, the embedded ad SDK's controller and its interstitial.
 */
public class BaseAdActivity extends BaseActivity {

    public AdView adView;
    public InterstitialAdView adController;
    public MenuInflater menuInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuInflater = getMenuInflater();
    }

    /** Preloads the embedded ad SDK's interstitial, which the exit dialog shows. */
    public void loadAd() {
        if (adController != null) {
            new InterstitialPreloader(this, adController, true, false, false)
                    .requestAd(new PlatformCallback(adController, false, false));
        }
    }

    /** Shows the embedded ad SDK's interstitial when no network interstitial is loaded. */
    public void showFallbackAd() {
        if (adController != null) {
            adController.showInterstitial(null);
        }
    }

    /** After an interstitial roll: loads the next ad. */
    public void onAdFlowFinished() {
        loadAd();
    }

    public void exitWithoutAd() {
        finish();
    }
}
