package ads.dialog;

/**
 * One row of the dialog policy: which dialog, for which user levels ("x", "<=n", ">=n", "=n"), how
 * many times at most and with what chance in percent.
 */
public class AdPolicyItem {
    public String adId;
    public String condition;
    public int limit;
    public int percent;
}
