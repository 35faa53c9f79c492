// Stand-in for the Facebook Audience Network InterstitialAd; not the SDK's code. It loads nothing:
// each load is answered "no fill" through the listener, after the interval the network keeps
// between requests (so a caller that reloads on error does not spin).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    static final long REQUEST_INTERVAL_MS = 60000L;

    final Handler handler = new Handler(Looper.getMainLooper());
    boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(final InterstitialLoadAdConfig config) {
        if (destroyed) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) config.listener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        }, REQUEST_INTERVAL_MS);
    }

    public static class InterstitialLoadAdConfig {

        InterstitialAdListener listener;
    }

    public static class InterstitialAdLoadConfigBuilder {

        final InterstitialLoadAdConfig config = new InterstitialLoadAdConfig();

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            config.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return config;
        }
    }
}
