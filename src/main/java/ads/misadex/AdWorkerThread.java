package ads.misadex;

/**
 * Worker thread.
 */
public abstract class AdWorkerThread extends Thread {
}
