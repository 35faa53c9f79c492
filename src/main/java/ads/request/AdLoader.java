/*
 * Entry point for requesting an ad. The constructor records the context and ensures the shared
 * AdRequestManager singleton exists. requestAd packs the listener, sizes and flags into a
 * JSONObject for AdRequestManager.sendRequest. A listener must be set before calling requestAd.
 * Failures reach listener.onFailed with 0 for a missing URL or an uninitialised config, and 100
 * for exceptions.
 */
package ads.request;

import android.content.Context;

import ad.config.AdConfigManager;
import app.ads.request.AdListener;
import misadex.network.AdLogger;

import org.json.JSONObject;

/**
 * 광고 요청을 하기위한 클래스.
 */
public class AdLoader {

	// Context.
	public Context context = null;

	// Default mediaKey.
	public String mediaKey = null;

	// Ad Listener.
	public AdListener listener = null;

	// The House Ad if true.
	public boolean houseAd = false;
    
    /**
     * Constructor.
     * @param context Context object.
     */
    public AdLoader(Context context) {
    	if (context == null) {
    		AdLogger.getInstance().logDebug(AdLoader.class, "Context cannot be null.");
    		return;
    	}

    	this.context = context;
		this.mediaKey = null;
        if(AdRequestManager.instance == null) AdRequestManager.instance = new AdRequestManager();
		// The shared manager takes the context of the most recently constructed loader.
		AdRequestManager.instance.context = context;
    }
    
    /**
     * 광고 크기를 기준으로 광고 요청하기
     * @param prod 광고 종류
     * @param width 광고 가로 크기
     * @param height 광고 세로 크기
     */
    public void requestAd(int prod, int width, int height) {
    	if (listener == null) {
    		AdLogger.getInstance().logDebug(AdLoader.class, "You must set ad listener before loading an ad.");
    		return;
    	}
    	
    	try {
    		// Get ad request url.
    		String url = AdConfigManager.getInstance().config.defaultUrl;
    		if(url == null || url.equals("")) {
    			listener.onFailed(0);
    			return;
    		}
			
			JSONObject params = new JSONObject();
			// The listener object itself travels inside the JSON so that the manager and the
			// response handler can retrieve it later.
			params.put("adListener", listener);
			params.put("url", url);
			// JSONObject.put removes the key when mediaKey is null, so sendRequest's getString
			// then throws and the listener receives onFailed(100).
			params.put("mediaKey", mediaKey);
			params.put("type", 1);
			params.put("prod", prod);
			params.put("width", width);
			params.put("height", height);
			params.put("isHouseAd", houseAd);
			params.put("eClient", "DYN");
			params.put("eLoad", "P");
			params.put("eAuto", "");
			
			AdLogger.getInstance().logDebug(getClass(), "isInitializedConfig() : " + AdConfigManager.getInstance().isInitialized(context, mediaKey));
    		// Checked after the params are built but before sending; either an uninitialised
    		// config or a null config context fails with 0.
    		if (AdConfigManager.getInstance().isInitialized(context, mediaKey) == false || AdConfigManager.getInstance().context == null) {
				listener.onFailed(0);
				return;
			}
    		
    		// Request ad.
            if(AdRequestManager.instance == null) AdRequestManager.instance = new AdRequestManager();
            AdRequestManager.instance.sendRequest(params);
		} catch (Exception e) {
			listener.onFailed(100);
			
    		AdLogger.getInstance().logError(AdLoader.class, e);
		}
    }
 }
