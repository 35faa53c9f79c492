/*
 * Starts each download on a new thread running a FileDownloadTask, which reports success or
 * failure to the given handler.
 */
package misadex.network;

import android.os.Handler;

public class DownloadManager {

	public Thread thread = null;
	
	public void download(final String url, final String path, Handler handler) {
		AdLogger.getInstance().logDebug(DownloadManager.class, "downloadDialog - url : " + url + ", path : " + path);
		// Each call gets its own task and thread.
		FileDownloadTask task = new FileDownloadTask(this, url, path, handler);
		thread = new Thread(task);
		thread.start();
	}
	
}
