/*
 * Wraps DirectAdManager.load in a Runnable so the load can be queued on a Handler or a thread.
 */
package g.e.a.l0.direct;

public class DirectLoadTask implements Runnable {
    public final DirectAdManager manager;

    public DirectLoadTask(DirectAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.load();
    }
}
