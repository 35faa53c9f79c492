package app.tick;

/**
 * One tick loop: refreshes the listener and posts itself again a second later, while the handler
 * runs and no newer loop has replaced it.
 */
public class TickRunnable implements Runnable {

    public final TickHandler handler;

    public TickRunnable(TickHandler handler) {
        this.handler = handler;
        handler.current = this;
    }

    @Override
    public void run() {
        if (!handler.running || handler.current != this) {
            return;
        }
        handler.updatable.tick();
        handler.postDelayed(this, 1000L);
    }
}
