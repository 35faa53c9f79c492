package ads.misadex;

/**
 * The advertising id used when Play services gives none: the all-zero id, tracking limited.
 */
public class DefaultAdIdProvider {
    public static AdIdProvider getDefaultAd() {
        AdIdProvider provider = new AdIdProvider();
        provider.adId = "GAID:00000000-0000-0000-0000-000000000000@y";
        return provider;
    }
}
