/*
 * Collects per-ad options and turns them into the JSONObject that AdManager.sendRequest reads.
 * load picks the server URL from type and maps houseAd, diaMode and autoLoad to request flags. It
 * sends only if AdConfigManager reports itself initialized for this mediaKey and has a context.
 * Otherwise the listener gets onFailed(0), and any exception gives onFailed(100).
 */
package app.ads.request;

import android.content.Context;

import ad.config.AdConfigManager;
import misadex.network.AdLogger;

import org.json.JSONObject;

public class AdRequest {
	public Context context = null;
	public String mediaKey = null;
	public AdListener listener = null;
	public int type = 0;

	public boolean houseAd = false;
	public boolean diaMode = false;
	public boolean autoLoad = false;

	public AdRequest(Context context) {
		// With a null context the fields keep their defaults and AdManager keeps whatever context
		// it had before.
		if (context == null) {
			AdLogger.getInstance().logDebug(AdRequest.class, "Context cannot be null.");
			return;
		}

		this.context = context;
		// mediaKey has to be assigned by the caller before load.
		this.mediaKey = null;

		AdManager.getInstance().context = context;
	}

	public void load(int prod, int width, int height) {
		// 광고 리스너가 설정되지 않은 경우 요청하지 않음.
		if (this.listener == null) {
			AdLogger.getInstance().logDebug(AdRequest.class, "You must set ad listener before loading an ad.");
			return;
		}

		try {
			// 광고 서버 URL 유효성 검사.
			String requestUrl = null;
			// Any type other than 0 or 1 leaves the URL null, and the request fails with 0.
			if (this.type == 0) {
				requestUrl = AdConfigManager.getInstance().config.defaultUrl;
			} else if (this.type == 1) {
				requestUrl = AdConfigManager.getInstance().config.houseUrl;
			}

			if (requestUrl == null || requestUrl.equals("")) {
				this.listener.onFailed(0);
				return;
			}

			// 광고 요청 설정.
			JSONObject params = new JSONObject();

			params.put("adListener", this.listener);
			params.put("url",requestUrl);
			params.put("mediaKey", this.mediaKey);
			params.put("type", 1);
			params.put("prod", prod);

			// width 나 height 중 하나라도 있는 경우 width, height 파라미터 추가.
			if (width != 0 || height != 0) {
				params.put("width", width);
				params.put("height", height);
			}

			// 독사이트 여부
			params.put("isHouseAd", this.houseAd);

			// The resulting flags: diaMode gives DIA and P; otherwise MED, with eLoad P only when
			// autoLoad is set. eAuto is A whenever autoLoad is set, even in diaMode.
			if (this.diaMode) {
				params.put("eClient", "DIA");
				params.put("eLoad", "P");
			} else {
				params.put("eClient", "MED");

				if (!this.autoLoad) {
					params.put("eLoad", "");
				} else {
					params.put("eLoad", "P");
				}
			}

			if (this.autoLoad) {
				params.put("eAuto", "A");
			} else {
				params.put("eAuto", "");
			}

			// 광고 요청.
			AdLogger.getInstance().logDebug(this.getClass(), "isInitializedConfig() : " + AdConfigManager.getInstance().isInitialized(this.context, this.mediaKey));
			if (!AdConfigManager.getInstance().isInitialized(this.context, this.mediaKey) || AdConfigManager.getInstance().context == null) {
				this.listener.onFailed(0);
			} else {
				// 광고 요청.
				AdManager.getInstance().sendRequest(params);
			}
		} catch (Exception e) {
			this.listener.onFailed(100);

			AdLogger.getInstance().logError(AdRequest.class, e);
		}
	}

	public void load() {
		// Product 2 with no size parameters.
		this.load(2, 0, 0);
	}
}
