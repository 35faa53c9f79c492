package app.tick;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the one-second refresh of a TickListener on the main thread while running is set.
 */
public class TickHandler extends Handler {

    public final TickListener updatable;

    public boolean running;

    /**
     * The runnable of the current loop; an older one that is still posted stops on its next run.
     */
    public TickRunnable current;

    public TickHandler(TickListener updatable) {
        super(Looper.getMainLooper());
        this.updatable = updatable;
    }
}
