package misadex.network;

import java.util.ArrayList;

/**
 * Single shared queue, made on first use by HttpRequestTask. Tasks wait in pending, and each one
 * moves to running when it gets a thread.
 */
public class RequestQueue {
	public static RequestQueue instance = null;
	
	public ArrayList<Runnable> running = new ArrayList<Runnable>();
	public ArrayList<Runnable> pending = new ArrayList<Runnable>();

	/**
	 * Takes the oldest pending task and adds it to running before starting it, so the size check
	 * in execute counts it.
	 */
	public void runNext() {
		synchronized (this.pending) {
			Runnable next = null;
			try {
				if (this.pending.isEmpty() == false) {
					next = this.pending.get(0);
					this.pending.remove(0);
					if (next != null) {
						this.running.add(next);
						new Thread(next).start();
					}
				}
			} catch (Exception localException) {
			} catch (OutOfMemoryError localOutOfMemoryError) {
				this.running.remove(next);
			}
		}
	}
}
