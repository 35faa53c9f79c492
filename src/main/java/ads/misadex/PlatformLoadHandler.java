/*
 * Takes result codes from one platform's ad request and updates the owning SubMisadexAdView. -1
 * forces a refresh. 0 means loaded and is acted on only while this platform is still the owner's
 * current one: it resets the index and the static failure counter, sets the next request time for
 * key "7", and tells the listener with what 1. 2 tells the listener with what 2. 1 and any other
 * code change nothing.
 */
package ads.misadex;

import android.os.Handler;
import android.os.Message;

import misadex.network.AdLogger;

import java.util.Date;

public class PlatformLoadHandler extends Handler {

    /**
     * owner, platformName and adView are fixed per request. A new handler is needed for each
     * platform attempt.
     */
    public final SubMisadexAdView owner;
    public final String         platformName;
    public final BaseAdView     adView;

    public PlatformLoadHandler(SubMisadexAdView owner, String platformName, BaseAdView adView) {
        this.owner = owner;
        this.platformName = platformName;
        this.adView = adView;
    }

    // Callback from Platforms
    @Override
    public void handleMessage(Message message) {
        AdLogger.getInstance().logDebug(PlatformLoadHandler.class, "handleMessage : " + owner.platformIndex + " / " + message.what);

        switch (message.what) {
            case -1: {
                owner.forceRefresh();
                break;
            }
            case 0: {
                try {
                    // A result from a platform that is no longer current is dropped.
                    if (!platformName.equals(owner.currentPlatformId)) {
                        return;
                    }

                    owner.platformIndex = 0;
                    if (platformName.equals("7")) {
                        if (owner.adHandler != null) {
                            // For key "7" the owner's adHandler is sent what 1 before the next
                            // request time is set.
                            owner.adHandler.sendEmptyMessage(1);
                        }

                        long time = new Date().getTime();
                        int interval = owner.requestInterval;
                        // requestInterval is in seconds: 30 gives now + 30000 ms. With 0,
                        // intervalMillis is added as is, in milliseconds.
                        owner.nextRequestTime = time + (interval != 0 ? interval * 1000 : owner.intervalMillis);
                    }

                    if (owner.listenerHandler != null) {
                        Message m = Message.obtain(owner.listenerHandler, 1, AdResourceManager.getInstance().getPlatformName(platformName));
                        owner.listenerHandler.sendMessage(m);
                    }

                    // This is a static counter, so the reset applies to every SubMisadexAdView.
                    SubMisadexAdView.failedPlatformCount = 0;
                    // On a switch to a new platform, platformId is updated and the throw skips the
                    // refreshOnWrap check, so refreshing continues.
                    if (!owner.platformId.equals(platformName)) {
                        owner.platformId = platformName;
                        // always ends in the catch below
                        throw null;
                    }

                    // A repeat load on the same platform stops refreshing unless refreshOnWrap is
                    // set.
                    if (!owner.refreshOnWrap) {
                        owner.stopRefresh();
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                try {
                    // Code 1 only checks the platform ids. Every path returns or breaks without
                    // changing the owner.
                    if (!platformName.equals(owner.currentPlatformId)) {
                        return;
                    }

                    // always ends in the catch below
                    if(!owner.platformId.equals(platformName)) throw null;
                    return;
                } catch (Exception e) {
                }

                break;
            }
            case 2: {
                try {
                    if (owner.listenerHandler != null) {
                        Message m = Message.obtain(owner.listenerHandler, 2, AdResourceManager.getInstance().getPlatformName(platformName));
                        owner.listenerHandler.sendMessage(m);
                    }
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
