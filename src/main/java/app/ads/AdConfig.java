package app.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * The app's ad switch. Ads are on unless a verified remove-ads purchase turns them off.
 */
public class AdConfig {

    public static boolean adsEnabled = true;

    public static AdRequest buildAdRequest() {
        return new AdRequest();
    }
}
