package ads.dialog;

import android.os.Handler;
import android.os.Message;

public class Go3Runnable implements Runnable
{
    public final JsBridge bridge;
    public final String payload;
    
    public Go3Runnable(final JsBridge bridge, final String payload) {
        this.bridge = bridge;
        this.payload = payload;
    }
    
    @Override
    public void run() {
        final Message message = Message.obtain((Handler)this.bridge.adWebView.handler, 40, (Object)this.payload);
        this.bridge.adWebView.handler.sendMessage(message);
    }
}
