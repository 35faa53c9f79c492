package ads.misadex;

import android.os.Handler;

import java.util.Date;

/**
 * Worker thread of the banner rotation: once a second, on the thread that started it, the owner
 * moves to the next slot when nextRequestTime has passed.
 */
public class RotationThread extends AdWorkerThread {
    public final SubMisadexAdView owner;
    public final Handler handler = new Handler();

    public RotationThread(SubMisadexAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                handler.post(this::step);
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
        }
    }

    public void step() {
        if (owner.refreshThread == this && new Date().getTime() >= owner.nextRequestTime) owner.forceRefresh();
    }
}
