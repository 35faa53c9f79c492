/*
 * Mutable holder for one placement's ad configuration: parsed JSON parts, status text and numeric
 * interval defaults that other code reads and overwrites, with no behaviour of its own.
 */
package ad.config;

import org.json.JSONObject;

public class AdConfig {

    public String placement;

    public boolean enabled;

    public int scheduleCount;

    public String source;

    /**
     * Starts at -1 until code assigns an update time; ConfigResponseHandler logs and saves
     * whatever value it holds.
     */
    public long updateTime = -1;

    public JSONObject mergedJson;

    public String dataText;
    public JSONObject configJson;
    public String statusText;
    public JSONObject initJson;


    public int defaultBannerInterval = 100;
    public int defaultInterstitialInterval = 100;
    public int defaultRewardInterval = 100;
    public int defaultInterval = 600;
    public int sessionInterval = 7200;
    public int maxCacheAge = 604800;

    public int retryCount;

}
