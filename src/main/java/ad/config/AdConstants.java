/*
 * Shared static endpoint and retry delay table, both reassignable at runtime.
 */
package ad.config;

public abstract class AdConstants {

    public static String initUrl = "https://config.adserver.example/ad/config/init";

    public static int[] retryDelays = {20, 40, 90, 150};

}
