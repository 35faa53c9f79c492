/*
 * Sends ad requests and keeps a per-URL cache of failed outcomes so that repeats are suppressed.
 * sendRequest builds the query from the params JSON and derives a cache key by signing the full
 * URL. It then either answers from a fresh cache entry through the listener, or starts an
 * HttpRequestTask whose AdResponseHandler later calls updateCache on errors. The static instance
 * is created lazily by AdLoader and holds one shared context.
 */
package ads.request;

import android.content.Context;
import android.net.Uri;

import ad.config.AdConfigManager;
import ad.config.AdConstants;
import app.ads.request.AdListener;
import misadex.network.AdLogger;
import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONObject;

public class AdRequestManager {
	public static AdRequestManager instance;
	public Context context = null;
	public Hashtable<String, AdCacheEntry> cache = new Hashtable<String, AdCacheEntry>();
	
	/**
	 * Replaces the entry with a new, non-loading one stamped with the current time. For 300 the
	 * retry index advances from the previous entry and wraps: with four retry delays, index 2
	 * becomes 3 and 3 becomes 0. Without a previous entry, or for any other code, the index is 0.
	 */
	public static void updateCache(AdRequestManager manager, String cacheKey, int code) {
		try {
			if(manager.cache == null) manager.cache = new Hashtable<String, AdCacheEntry>();
			
			AdCacheEntry entry = new AdCacheEntry();
        	entry.loading = false;
        	entry.status = code;
        	entry.timestamp = new Date();
        	
        	if(code == 300) {
        		AdCacheEntry oldEntry = manager.cache.get(cacheKey);
        		if(oldEntry != null) {
        			if(oldEntry.retryIndex < AdConstants.retryDelays.length-1) entry.retryIndex = oldEntry.retryIndex+1;
        			else entry.retryIndex = 0;
        		}
        	}
        	
        	manager.cache.put(cacheKey, entry);
        } catch(Exception e) {}
	}
	
	public void sendRequest(JSONObject params) {
		try {
			AdListener listener = (AdListener) params.get("adListener");
	    	String url = params.getString("url");
	    	String mediaKey = params.getString("mediaKey");
	    	int type = params.getInt("type");
	    	int prod = params.getInt("prod");
	    	int width = params.getInt("width");
	    	int height = params.getInt("height");
	    	
	    	if(url == null) return;
	    	if(mediaKey == null) return;
	    	if(listener == null) return;
	    	
	    	AdConfigManager configManager = AdConfigManager.getInstance();
	    	Uri.Builder builder = configManager.buildRequestUriBuilder(context);
	    	
	    	// Request parameters.
	    	builder.appendQueryParameter("key", mediaKey);
	    	builder.appendQueryParameter("type", type + "");
	    	builder.appendQueryParameter("prod", prod + "");
	    	builder.appendQueryParameter("width", width + "");
	    	builder.appendQueryParameter("height", height + "");
	    	if(params.isNull("isHouseAd") == false && params.getBoolean("isHouseAd")) {
	    		builder.appendQueryParameter("house", "Y");
	    	}
	    	builder.appendQueryParameter("e_client", params.getString("eClient"));
	    	builder.appendQueryParameter("e_load", params.getString("eLoad"));
	    	builder.appendQueryParameter("e_auto", params.getString("eAuto"));
	    	
	    	// Complete request url.
	    	String fullUrl = url + "?" + builder.build().getEncodedQuery();
	    	AdLogger.getInstance().logDebug(getClass(), "send() url >> " + url);
	    	
	    	// Send request.
	    	boolean requesting = false;
	    	String cacheKey = configManager.signUrl(fullUrl);
            AdResponseHandler uiHandler = new AdResponseHandler(this, params, cacheKey);
	    	if(cache.containsKey(cacheKey)) {
            	AdCacheEntry entry = cache.get(cacheKey);
            	Date now = new Date();
            	if(entry.loading == false) {
                	// For status 300 the delay comes from retryDelays at the entry's retry index.
                	// For example, with a 10 s delay an error 4 s old is answered with
                	// onFailed(300) and no request is sent, while one 12 s old lets the request go
                	// out and keeps the entry.
                	if(entry.status == 300) {
                		// A receive error is answered from the cache until its retry interval has passed
                		if(entry.timestamp.getTime() >= (now.getTime() - (AdConstants.retryDelays[entry.retryIndex] * 1000))) {
                			listener.onFailed(entry.status);
                			requesting = true;
                		}
                	} else {
                		// Other statuses live for ttlSeconds, which is 60 by default: older
                		// entries are dropped and the request is sent, while newer ones are
                		// answered from the cache.
                		if(entry.timestamp.getTime() < (now.getTime() - (entry.ttlSeconds * 1000))) {
                			cache.remove(cacheKey);
                		} else {
                			listener.onFailed(entry.status);
                			requesting = true;
                		}
                	}
            	} else {
            		// An entry still marked as loading is discarded, and a fresh request is sent.
            		cache.remove(cacheKey);
            	}
            }
	    	
	    	if(requesting == false) {
	    		HttpRequestTask httpTask = new HttpRequestTask(uiHandler);
	    		httpTask.execute(url, builder, HttpMethod.POST);
	    	}
		} catch(Exception e) {
			try {
				// The listener is fetched again because the failure may have happened before the
				// local one was assigned; errors reach it as 100.
				AdListener listener = (AdListener) params.get("adListener");
		    	if(listener != null) listener.onFailed(100);
			} catch(Exception e2) {}
			
			AdLogger.getInstance().logErrorMessage(AdRequestManager.class, "[send] e:" + e.toString() + ", msg:" + e.getMessage());
		}
	}
}
