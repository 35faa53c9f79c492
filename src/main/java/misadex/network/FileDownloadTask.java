/*
 * Copies the body fetched from a URL into a file at the given path, on whatever thread runs it. It
 * then sends the handler what=4 on success, or -4 on any exception, including a null input stream.
 * The connection waits up to 1 second to connect and up to 30 seconds for each read.
 */
package misadex.network;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask implements Runnable {
	public final String url;
	public final String path;
	public final Handler handler;
	
	public FileDownloadTask(DownloadManager downloadManager, String url, String path, Handler handler) {
		this.url = url;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(1000);
			conn.setReadTimeout(30000);
			
			// Both streams are closed on every outcome; the file before the handler hears of it.
			try (InputStream imputStream = conn.getInputStream()) {
				if (imputStream != null) {
					File nFile = new File(path);
					// createNewFile returns false when the file exists; FileOutputStream then
					// truncates it, so an old file is overwritten.
					nFile.createNewFile();
					try (FileOutputStream fos = new FileOutputStream(nFile)) {
						// copy the downloaded data into the file
						byte[] buffer = new byte[1024];
						int readBytes = 0;
						// read returns -1 at end of stream, and only readBytes bytes are valid;
						// for example, a final chunk of 300 bytes writes 300, not 1024.
						while ((readBytes = imputStream.read(buffer)) != -1) {
							fos.write(buffer, 0, readBytes);
						}
					}
					// 4: download finished
					if (handler != null) {
						handler.sendEmptyMessage(4);
					}
				} else {
					throw new RuntimeException("imputStream is null");
				}
			}
		} catch (Exception e) {
			AdLogger.getInstance().logInfo(FileDownloadTask.class, e);
			// -4: download failed
			if (handler != null) {
				handler.sendEmptyMessage(-4);
			}
		}
	}
	
}
