package ads.misadex;

/**
 * Ad item definition.
 */
public class AdItem {
    /**
     * adId is null and adPriority is 0 until they are assigned.
     */
    public String adId;

    public int    adPriority;
}
