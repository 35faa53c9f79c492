/*
 * On a message with what 10, shows the @start dialog ad through the stored listener and context
 * and logs the boolean result; other messages are ignored.
 */
package ad.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ads.misadex.InterstitialAdView;
import ads.misadex.SubMisadexAdView;
import misadex.network.AdLogger;

public class StartDialogHandler extends Handler {
    public final SubMisadexAdView listener;
    public final Context context;

    public StartDialogHandler(AdConfigManager configManager, SubMisadexAdView listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            // The cast requires the listener to be an InterstitialAdView; any other subtype throws
            // ClassCastException here.
            boolean result = ((InterstitialAdView) listener).showDialogAd(context, "@start");
            AdLogger.getInstance().logDebug(StartDialogHandler.class, "showStartDialog : " + result);
        }
    }
}
