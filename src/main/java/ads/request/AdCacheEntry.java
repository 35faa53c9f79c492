/*
 * Cached outcome of one ad request, with timestamp, retry position and lifetimes.
 */
package ads.request;

import java.util.Date;

public class AdCacheEntry {
	public boolean loading = false;
	public int status = 0;
	public Date timestamp;
	
	public int retryIndex = 0;
	public int blockSeconds = 60;
	
	public int ttlSeconds = 60;
}
