package ads.misadex;

/**
 * Holds the advertising id of this process ("GAID:<id>@y|n").
 */
public class AdIdProvider {
    public static AdIdProvider instance = null;

    public String adId = null;
}
