/*
 * Loads a single banner ad of a fixed product and size and builds a view for it. The constructor
 * wires an AdRequest to a DirectAdListener. load pushes the current key and house flag into that
 * request, and the listener then calls back into showAd or notifyFailure. Callers set handler and
 * callback directly. Both may stay null, and failures then reach nothing beyond the log.
 */
package g.e.a.l0.direct;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

import ads.misadex.Callback;
import ads.misadex.SubMisadexAdView;
import app.ads.request.AdRequest;
import app.ads.banner.AdBannerView;
import ads.adlib.response.AdResponse;
import misadex.network.AdLogger;

import org.json.JSONObject;

public class DirectAdManager {
    public Handler handler = null;
    public boolean loading = false;
    public Context context = null;
    public Callback callback = null;
    public AdRequest loader = null;
    public SubMisadexAdView adConfig = null;
    public AdBannerView adView = null;
    public Callback adCallback = null;
    /**
     * prod, width and height are passed unchanged to AdRequest.load on every load call.
     */
    public int prod = 0;
    public int width = 0;
    public int height = 0;
    public String mediaKey = null;
    public boolean houseAd = false;

    public DirectAdManager(Context context, SubMisadexAdView adConfig, int prod, int width, int height, boolean houseAd) {
        this.context = context;
        this.adConfig = adConfig;
        this.prod = prod;
        this.width = width;
        this.height = height;
        this.houseAd = houseAd;
        loader = new AdRequest(this.context);
        loader.houseAd = this.houseAd;
        loader.listener = new DirectAdListener(this);
    }

    public void load() {
        try {
            // These values are copied again on each call, so changes to houseAd or to adConfig's
            // key made after construction take effect. A null adConfig keeps the previous
            // mediaKey.
            loader.houseAd = houseAd;
            if (adConfig != null) mediaKey = adConfig.misadexKey;
            loader.mediaKey = mediaKey;
            loader.load(prod, width, height);
        } catch (Exception e) {
            AdLogger.getInstance().logError(DirectAdManager.class, e);
            notifyFailure();
        }
    }

    public void showAd(JSONObject adData) {
        loading = false;
        try {
            AdResponse response = new AdResponse(adData);
            // The finished view is kept in adView. This class never adds it to a parent, so a
            // caller reads the field to place it.
            adView = new AdBannerView(context, mediaKey, width, height);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            adView.setLayoutParams(params);
            adView.setBackgroundColor(Color.TRANSPARENT);
            adView.setHandler(handler);
            adView.bind(response);
        } catch (Exception e) {
            AdLogger.getInstance().logError(DirectAdManager.class, e);
            // Unlike notifyFailure, this failure message carries only what -1 and no obj.
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, -1));
            }
            if (callback != null) {
                callback.onEvent();
            }
        }
    }

    public void notifyFailure() {
        loading = false;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, -1, "ADLIBr"));
        }
        if (callback != null) {
            callback.onEvent();
        }
    }

}
