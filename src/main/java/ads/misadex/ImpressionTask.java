package ads.misadex;

/**
 * The scheduler's timer job: the same refresh as RefreshTask, on the scheduler's period.
 */
public class ImpressionTask extends RefreshTask {
    public ImpressionTask(InterstitialAdView view) {
        super(view);
    }
}
