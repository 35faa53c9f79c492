/*
 * Sends ad requests and throttles repeats. sendRequest reads the request settings from a
 * JSONObject, builds the query and signs the full URL into a cache key. If a recent entry matches
 * that key, it calls onFailed(201) instead of sending. The POST reply goes to a ResponseHandler,
 * which records failures here through updateCache: code 300 for connection errors, paced by
 * AdConstants.retryDelays, and 200 or 400 for empty or unreadable replies, paced by
 * failedValidSeconds.
 */
package app.ads.request;

import android.content.Context;
import android.net.Uri;

import ad.config.AdConfigManager;
import ad.config.AdConstants;
import misadex.network.AdLogger;
import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONObject;

public class AdManager {
	public Context context = null;
	/**
	 * Keyed by the signed request URL; a successful load adds no entry.
	 */
	public Hashtable<String, CacheEntry> cache;

	public static AdManager instance = null;
	static public AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}

		return instance;
	}

	public AdManager() {
		this.cache = new Hashtable<>();
	}

	/**
	 * Stores a fresh entry dated now, replacing any previous one; a validSeconds of zero or less
	 * keeps the 60-second default.
	 */
	public final void updateCache(String key, int code, int validSeconds) {
		try {
			if (this.cache == null) {
				this.cache = new Hashtable<String, CacheEntry>();
			}

			CacheEntry entry = new CacheEntry();
			entry.failed = false;
			entry.code = code;
			entry.date = new Date();
			if (validSeconds > 0) {
				entry.failedValidSeconds = validSeconds;
			}

			// Each consecutive connection error moves to the next retry delay and wraps to 0 after
			// the last, e.g. with three delays the index runs 0, 1, 2, 0. An entry stored here
			// with another code has index 0, so the first error after it gets 1.
			if (code == 300) {
				CacheEntry prevEntry = this.cache.get(key);
				if (prevEntry != null) {
					if (prevEntry.retryIndex < AdConstants.retryDelays.length - 1) {
						entry.retryIndex = prevEntry.retryIndex + 1;
					} else {
						entry.retryIndex = 0;
					}
				}
			}

			this.cache.put(key, entry);
		} catch (Exception e) {
			AdLogger.getInstance().logError(AdManager.class, e);
		}
	}

	public void sendRequest(JSONObject params) {
		try {
			// 광고 요청 설정 가져오기.
			AdListener adListener = (AdListener)params.get("adListener");
			String requestUrl = params.getString("url");
			String mediaKey = params.getString("mediaKey");
			int type = params.getInt("type");
			int prod = params.getInt("prod");

			if (requestUrl == null) {
				return;
			}

			if (mediaKey == null) {
				return;
			}

			if (adListener == null) {
				return;
			}

			// 요청 설정.
			Uri.Builder requestBuilder = AdConfigManager.getInstance().buildRequestUriBuilder(this.context);

			requestBuilder.appendQueryParameter("key", mediaKey);
			requestBuilder.appendQueryParameter("type", "" + type);
			requestBuilder.appendQueryParameter("prod", "" + prod);

			// width, height 가 있는 경우 각각 파라미터 추가.
			if (!params.isNull("width")) {
				requestBuilder.appendQueryParameter("width", params.getString("width"));
			}
			if (!params.isNull("height")) {
				requestBuilder.appendQueryParameter("height", params.getString("height"));
			}

			if (!params.isNull("isHouseAd") && params.getBoolean("isHouseAd")) {
				requestBuilder.appendQueryParameter("house", "Y");
			}

			requestBuilder.appendQueryParameter("e_client", params.getString("eClient"));
			requestBuilder.appendQueryParameter("e_load", params.getString("eLoad"));
			requestBuilder.appendQueryParameter("e_auto", params.getString("eAuto"));

			String queryString = requestUrl + "?" + requestBuilder.build().getEncodedQuery();
			// The same parameters give the same signed key, which is what lets a repeat be
			// recognised.
			String cacheKey = AdConfigManager.getInstance().signUrl(queryString);
			boolean ignore = false;
			ResponseHandler handler = new ResponseHandler(this, params, cacheKey);

			// 동일 캐시키로 유효 시간 이내에 요청한 경우 걸러냄.
			if (this.cache.containsKey(cacheKey)) {
				CacheEntry entry = this.cache.get(cacheKey);
				Date currDate = new Date();
				int dc = 0;

				if (!entry.failed) {
					if (entry.code == 300) {
						// dc >= 0 means the entry is not older than now minus the delay, so the
						// request is blocked. After the window the 300 entry is kept, so the next
						// error advances retryIndex.
						dc = entry.date.compareTo(new Date(currDate.getTime() - AdConstants.retryDelays[entry.retryIndex] * 1000));

						if (dc >= 0) {
							adListener.onFailed(201);
							ignore = true;
						}
					} else {
						// e.g. with an interval of 60 and an entry stored 40 s ago, the cutoff
						// lies 20 s before the entry, so the request is blocked; at 70 s the entry
						// is removed and the request goes out.
						dc = entry.date.compareTo(new Date(currDate.getTime() - entry.failedValidSeconds * 1000));

						if (dc >= 0) {
							adListener.onFailed(201);
							ignore = true;
						} else {
							this.cache.remove(cacheKey);
						}
					}
				} else {
					dc = entry.date.compareTo(new Date(currDate.getTime() - entry.validSeconds * 1000));
					this.cache.remove(cacheKey);
				}
			}

			if (!ignore) {
				// The reply, or the connection error, comes back as a message to handler.
				new HttpRequestTask(handler).execute(requestUrl, requestBuilder, HttpMethod.POST);
			}
		} catch (Exception e) {
			// 에러 발생시 콜백 수행.
			try {
				AdListener adListener = (AdListener) params.get("adListener");

				if (adListener != null) {
					// Any exception, including a missing key, reports 100; the listener is looked
					// up again here because the first lookup may be what threw.
					adListener.onFailed(100);
				}
			} catch (Exception ignored) {}

			AdLogger.getInstance().logErrorMessage(AdManager.class, "[send] e:" + e.toString() + ", msg:" + e.getMessage());
		}
	}
}
