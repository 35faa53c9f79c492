/*
 * Callback for an ad request: response data or a numeric error code.
 */
package app.ads.request;

import org.json.JSONObject;

public interface AdListener {
	void onLoaded(JSONObject data);
	void onFailed(int errorCode);
}
