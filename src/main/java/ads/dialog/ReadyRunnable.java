/*
 * Posted by JsBridge.onReady; sends code 0 to the view's dismissHandler, the code on which
 * AdWebHandler passes the size to the page.
 */
package ads.dialog;

public class ReadyRunnable implements Runnable
{
    public final JsBridge bridge;
    
    public ReadyRunnable(final JsBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        this.bridge.dialogView.dismissHandler.sendEmptyMessage(0);
    }
}
