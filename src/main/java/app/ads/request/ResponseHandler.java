/*
 * Handles the result of one ad request on the Handler's thread and reports it to the listener
 * stored in the request object. Message 1 is a connection error, recorded as 300. Message 2
 * carries the reply text, which is parsed as JSON and either delivered through onLoaded or turned
 * into a 200 or 400 failure cached under this request's key. Other message codes are ignored.
 */
package app.ads.request;

import android.os.Handler;
import android.os.Message;

import misadex.network.AdLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler extends Handler {
	public final AdManager manager;
	public final String cacheKey;
	public final JSONObject request;

	public ResponseHandler(AdManager manager, JSONObject request, String cacheKey) {
		this.manager = manager;
		this.request = request;
		this.cacheKey = cacheKey;
	}

	@Override
	public void handleMessage(Message msg) {
		AdListener listener = null;
		try {
			// A missing listener stays null; the cache is still updated below.
			listener = (AdListener)this.request.get("adListener");
		} catch (JSONException ignored) {}

		switch (msg.what) {
			case 1: {
				AdLogger.getInstance().logDebug(ResponseHandler.class,"HTTP Connection : Error - " + (msg.obj != null ? msg.obj.toString() : ""));

				this.manager.updateCache(this.cacheKey, 300, -1);

				if (listener != null) {
					listener.onFailed(300);
				}

				break;
			}
			case 2: {
				AdLogger.getInstance().logDebug(ResponseHandler.class, "HTTP Connection : Success");

				String response = (String) msg.obj;
				try {
					int interval = -1;

					JSONObject json = new JSONObject(response);
					boolean failed = false;

					// 에러 유무 체크.
					if (json.getString("result").equals("0")) {
						JSONObject data = json.getJSONObject("data");
						// interval is required once result is "0"; if it is missing, the parse
						// exception reports 400 instead of 200.
						interval = data.getInt("interval");

						// 광고 유무 체크.
						boolean loaded = false;
						// An ad counts only when count is exactly 1 and ad.adm is present;
						// anything else, such as a count of 0, is a 200 failure.
						if (!data.isNull("count") && data.getInt("count") == 1) {
							try {
								JSONObject ad = data.getJSONObject("ad");

								if (!ad.isNull("adm")) {
									// This is set before onLoaded, so an exception from the
									// listener is swallowed without a failure being reported.
									loaded = true;
									// 광고 데이터 전달.
									if (listener != null) {
										listener.onLoaded(data);
									}
								}
							} catch (Exception ignored) {}
						}

						if (!loaded) {
							failed = true;
						}
					} else {
						failed = true;
					}

					// 에러 처리.
					if (failed) {
						// The server interval sets how long repeats are blocked; when result is
						// not "0" the interval stays -1, so updateCache keeps its 60-second
						// default.
						this.manager.updateCache(this.cacheKey, 200, interval);

						if (listener != null) {
							listener.onFailed(200);
						}
					}
				} catch (Exception e) {
					AdLogger.getInstance().logErrorMessage(ResponseHandler.class, "[Receive Data Parsing Error] e:" + e.toString() + ", msg:" + e.getMessage());
					this.manager.updateCache(this.cacheKey, 400, -1);

					if (listener != null) {
						listener.onFailed(400);
					}
				}

				break;
			}
		}
	}
}
