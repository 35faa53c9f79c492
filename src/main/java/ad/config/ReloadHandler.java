package ad.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ads.misadex.SubMisadexAdView;

public class ReloadHandler extends Handler {
    public final Context context;
    public final String requestUrl;
    public final SubMisadexAdView listener;

    public ReloadHandler(AdConfigManager configManager, Context context, String requestUrl, SubMisadexAdView listener) {
        this.context = context;
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == -1) {
            AdConfigManager.getInstance().loadConfig(context, requestUrl, listener, null, true);
        }
    }
}
