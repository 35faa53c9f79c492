/*
 * Handles the result of one HTTP ad request on the handler's thread. Message 2 carries the
 * response body and message 1 a connection error. Ads that load go to listener.onLoaded. Failures
 * are reported as 200 when the response is no usable ad, 400 when it can't be parsed (also
 * cached), or 300 for a connection error (also cached).
 */
package ads.request;

import android.os.Handler;
import android.os.Message;

import app.ads.request.AdListener;
import misadex.network.AdLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseHandler extends Handler {
    public final AdRequestManager manager;
    public final JSONObject params;
    public final String cacheKey;
	
    public AdResponseHandler(AdRequestManager manager, JSONObject params, String cacheKey) {
        this.manager = manager;
        this.params = params;
        this.cacheKey = cacheKey;
    }

	@Override
	public void handleMessage(Message msg) {
    	AdListener listener = null;
        // If the listener can't be read it stays null, and the outcome is then only cached and
        // logged.
        try {
            listener = (AdListener) this.params.get("adListener");
        } catch (JSONException e) {}
        
        // Messages other than 1 and 2 are ignored.
        switch (msg.what) {
        case 2:
        	// Receive data.
        	AdLogger.getInstance().logDebug(AdResponseHandler.class, "HTTP Connection : Success");
        	
        	// Receive ad data.
    		String response = (String) msg.obj;
        	try {
        		JSONObject json = new JSONObject(response);
                boolean aSuccess = false;

                if(json.getString("result").equals("0") == true) {
                    JSONObject data = json.getJSONObject("data");
                    // The value is discarded, but a missing or non-integer interval throws and is
                    // treated as a parse failure with code 400.
                    data.getInt("interval");
                    // Only a result of "0" with count exactly 1 counts as loaded; an exception
                    // thrown by onLoaded also falls through to onFailed(200).
                    if (!data.isNull("count") && data.getInt("count") == 1
                            && listener != null) {
                        try {
                            listener.onLoaded(data);
                            aSuccess = true;
                        } catch (Exception e) {}
                    }
        		}

                if(!aSuccess && listener != null)
                    listener.onFailed(200);
        	} catch (Exception e) {
        		AdLogger.getInstance().logErrorMessage(AdResponseHandler.class, "[Receive Data Parsing Error] e:" + e.toString() + ", msg:" + e.getMessage());
				
                // 캐시 업데이트
                AdRequestManager.updateCache(this.manager, this.cacheKey, 400);

                if (listener != null)
                    listener.onFailed(400);
        	}
           	break;
        case 1:
        	AdLogger.getInstance().logDebug(AdResponseHandler.class, "HTTP Connection : Error - " +  (msg.obj == null ? "" : msg.obj.toString()));
        	
            // 캐시 업데이트
            AdRequestManager.updateCache(this.manager, this.cacheKey, 300);

        	if(listener != null) listener.onFailed(300);
        	break;
        }
    }
}
