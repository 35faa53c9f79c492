/*
 * Posted by JsBridge.close; sends code 10, the close code AdWebHandler also uses, to the dialog
 * view's handler.
 */
package ads.dialog;

public class CloseRunnable implements Runnable
{
    public final JsBridge bridge;
    
    public CloseRunnable(final JsBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        this.bridge.dialogView.handler.sendEmptyMessage(10);
    }
}
