package ads.sdk;

/**
 * The advertising id and its limit-ad-tracking flag as Play services reports them.
 */
public class AdIdInfo {
    public final String id;
    public final boolean limitAdTracking;

    public AdIdInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
