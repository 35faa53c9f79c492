package ads.dialog;

import android.os.Handler;
import android.os.Message;

public class WwwMessageRunnable implements Runnable
{
    public final JsBridge bridge;
    public final String url;
    
    public WwwMessageRunnable(final JsBridge bridge, final String url) {
        this.bridge = bridge;
        this.url = url;
    }
    
    @Override
    public void run() {
        final Message message = Message.obtain((Handler)this.bridge.adWebView.handler, 30, (Object)this.url);
        this.bridge.adWebView.handler.sendMessage(message);
    }
}
