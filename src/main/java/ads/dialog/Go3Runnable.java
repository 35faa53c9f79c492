/*
 * Posted by JsBridge.go3; sends code 40 with the payload string to the dialog view's handler, a
 * code no other runnable in this package sends.
 */
package ads.dialog;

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
        final Message message = Message.obtain(this.bridge.dialogView.handler, 40, this.payload);
        this.bridge.dialogView.handler.sendMessage(message);
    }
}
