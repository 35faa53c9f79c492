/*
 * Converts each message's what code to a decimal string key and passes it, with the owning view,
 * to SubMisadexAdView.loadPlatform; any exception is dropped.
 */
package ads.misadex;

import android.os.Handler;
import android.os.Message;

public class AdMessageHandler extends Handler {

    public final SubMisadexAdView owner;

    public AdMessageHandler(SubMisadexAdView adView) {
        owner = adView;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            String platformKey = Integer.toString(message.what);
            SubMisadexAdView.loadPlatform(owner, platformKey);
        } catch (Exception e) {
        }
    }
}
