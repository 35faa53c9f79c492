/*
 * Posts the stored URL to the dialog view's handler as a message with code 30, so that handler's
 * thread handles it.
 */
package ads.dialog;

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
        // The handler is read when run executes, not when this runnable is constructed.
        final Message message = Message.obtain(this.bridge.dialogView.handler, 30, this.url);
        this.bridge.dialogView.handler.sendMessage(message);
    }
}
