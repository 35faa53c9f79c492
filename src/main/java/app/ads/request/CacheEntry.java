/*
 * Per-request throttle record, written by AdManager.updateCache and checked in sendRequest.
 */
package app.ads.request;

import java.util.Date;

public class CacheEntry {
	public Date date;
	public boolean failed = false;
	public int code = 0;
	public int retryIndex = 0;
	public int validSeconds = 60;
	public int failedValidSeconds = 60;
}
