/*
 * Runs one interstitial request from start to display. startRequest blocks overlapping calls with
 * loading. requestAd resolves the media key and ad list, and tryMisadex issues the AdRequest. Its
 * InterstitialFallbackListener then calls either showInterstitial, which opens
 * MisadexDialogActivity with the ad data, or next, which tries the following list entry. Outcomes
 * reach the caller's handler as what 1 on show and -1 on failure, with obj "HOUSE" for house ads
 * and "ADLIBr" otherwise.
 */
package g.e.a.l0.interstitial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mocoplex.misadex.MisadexDialogActivity;

import ads.misadex.SubMisadexAdView;
import app.ads.request.AdRequest;
import misadex.network.AdLogger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Requests an interstitial and shows it in MisadexDialogActivity once it loads. adConfig must be
 * non-null at construction, since buildAdList and loader.type read it.
 */
public class InterstitialAd2 extends InterstitialAdBase {
    public int adIndex = 0;
    /**
     * Holds ad mode codes as strings; buildAdList fills it with the single entry "21".
     */
    public ArrayList<String> adList = new ArrayList<>();
    public boolean loading = false;
    public Handler handler = null;
    public boolean isFull = false;
    public boolean noBackSec = false;
    public boolean isHouse = false;
    public boolean useCache = false;
    public Context context = null;
    public SubMisadexAdView adConfig = null;
    public AdRequest loader;
    public String mediaKey;
    public long expTime = 0;
    public String position = null;
    public int adMode = 0;

    public InterstitialAd2(Context context, SubMisadexAdView adConfig, boolean isHouse, boolean useCache) {
        this.context = context;
        this.adConfig = adConfig;
        this.isHouse = isHouse;
        this.useCache = useCache;
        adIndex = 0;
        buildAdList();

        loader = new AdRequest(this.context);
        loader.type = this.adConfig.running ? 1 : 0;
        loader.houseAd = this.isHouse;
        loader.autoLoad = this.useCache;
        loader.listener = new InterstitialFallbackListener(this);
    }

    public void tryMisadex(int adIndex) {
        try {
            // A non-numeric entry or an out-of-range index throws here and is reported through
            // notifyFailure.
            adMode = Integer.parseInt(adList.get(adIndex));
            switch (adMode) {
                case 21:
                    // Mode 21 requests product 2 with width and height 0, and the result arrives
                    // through InterstitialFallbackListener.
                    loader.load(2, 0, 0);
                    break;
                default:

                    notifyFailure();

                    break;
            }
        } catch (Exception e) {
            AdLogger.getInstance().logError(InterstitialAd2.class, e);
            notifyFailure();
        }
    }

    public final void buildAdList() {
        if (adConfig.running) {
            adList.clear();
            adList.add("21");
            Collections.shuffle(adList);
        } else {
            adList.clear();
            adList.add("21");
        }

        if (adList != null && adList.size() != 0) {
            AdLogger.getInstance().logDebug(InterstitialAd2.class, "InterstitialRequest misadexAdList:" + adList.size());
            for (int i = 0; i < adList.size(); i++) {
                AdLogger.getInstance().logDebug(InterstitialAd2.class, "InterstitialRequest misadexAdList[" + i + "]:" + adList.get(i));
            }
        }
    }

    public void showInterstitial(Object adData) {
        loading = false;
        // When adConfig is attached, the ad is dropped silently: loading is cleared, but no
        // handler message is sent.
        if (adConfig.attached) return;
        try {
            if (handler != null) {
                String msg = isHouse ? "HOUSE" : "ADLIBr";
                // Success is reported before the activity starts, so a throw from startActivity
                // leaves the handler with what 1 followed by what -1.
                handler.sendMessage(Message.obtain(handler, 1, msg));
            }
            Bundle b = new Bundle();
            b.putString("type", "interstitial");
            b.putBoolean("isFull", isFull);
            if (!noBackSec) b.putInt("backSec", 1500);
            b.putInt("adMode", adMode);
            b.putString("amc", adConfig.toString());
            b.putString("mediaKey", mediaKey);
            b.putString("position", this.position);
            b.putBoolean("preload", false);
            b.putBoolean("isHouse", isHouse);
            // adData must be non-null; a null throws here and is reported as what -1.
            b.putString("data", adData.toString());
            if (expTime > 0) b.putLong("expTime", expTime);
            Intent intent = new Intent(context, MisadexDialogActivity.class);
            intent.putExtras(b);
            context.startActivity(intent);
        } catch (Exception e) {
            AdLogger.getInstance().logError(InterstitialAd2.class, e);
            if (handler != null) {
                String msg = isHouse ? "HOUSE" : "ADLIBr";
                handler.sendMessage(Message.obtain(handler, -1, msg));
            }
        }
    }

    public void requestAd() {
        // A null adConfig keeps any earlier mediaKey. A null key ends the request before the
        // loader is touched.
        if (adConfig != null) mediaKey = adConfig.misadexKey;
        if (mediaKey == null) {
            notifyFailure();
            return;
        }
        loader.mediaKey = mediaKey;
        // The list is rebuilt only when it is empty, so an existing order is reused across
        // requests.
        if (adList == null || adList.size() == 0) buildAdList();
        // check ad list
        if (adList == null || adList.size() == 0) {
            notifyFailure();
            return;
        }
        AdLogger.getInstance().logDebug(InterstitialAd2.class, "------------query (Interstitial Activity) -----------");
        // 첫번째 지면 요청
        adIndex = 0;
        tryMisadex(0);
    }

    public void startRequest(Handler handler, boolean isFull, boolean noBackSec) {
        // A second call while a request is in flight is ignored. loading is cleared only by
        // notifyFailure or showInterstitial.
        if (loading) return;
        loading = true;
        this.handler = handler;
        this.isFull = isFull;
        this.noBackSec = noBackSec;
        position = null;
        requestAd();
    }

    public void next() {
        // With n entries, indexes 0 to n-1 are tried in turn. With the single entry "21", the
        // check 0 < 0 is false, so the first load failure ends the request.
        if (adIndex < adList.size() - 1) {
            tryMisadex(++adIndex);
        } else {
            notifyFailure();
        }
    }

    public void notifyFailure() {
        loading = false;
        if (handler != null) {
            String msg = isHouse ? "HOUSE" : "ADLIBr";
            handler.sendMessage(Message.obtain(handler, -1, msg));
        }
    }
}
