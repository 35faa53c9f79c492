/*
 * On a message with what -1, reloads configuration for the stored media key and listener through
 * the AdConfigManager singleton, with no callback and a last argument of true; the constructor's
 * configManager argument is not kept.
 */
package ad.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ads.misadex.SubMisadexAdView;

public class ReloadHandler extends Handler {
    public final Context context;
    public final String mediaKey;
    public final SubMisadexAdView listener;

    public ReloadHandler(AdConfigManager configManager, Context context, String mediaKey, SubMisadexAdView listener) {
        this.context = context;
        this.mediaKey = mediaKey;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == -1) {
            AdConfigManager.getInstance().loadConfig(context, mediaKey, listener, null, true);
        }
    }
}
