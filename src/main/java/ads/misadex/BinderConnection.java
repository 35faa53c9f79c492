/*
 * ServiceConnection that hands the binder from onServiceConnected to a thread blocked in
 * takeBinder, through a queue of capacity one. takeBinder may be called once per instance; a
 * second call throws IllegalStateException.
 */
package ads.misadex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    public final LinkedBlockingQueue<IBinder> binders;
    public boolean bound;

    public BinderConnection(ServiceSource source) {
        bound = false;
        binders = new LinkedBlockingQueue<IBinder>(1);
    }

    public IBinder takeBinder() throws InterruptedException {
        if (bound) throw new IllegalStateException();
        bound = true;
        // Blocks the caller until onServiceConnected has put a binder into the queue.
        return binders.take();
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            // Because the capacity is one, put blocks if an earlier binder is still queued and has
            // not been taken.
            binders.put(service);
        } catch (InterruptedException e) {

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
