/*
 * Records the height the page reports, capped at the view's initialHeight, then sends code 1 to
 * dismissHandler so the view is laid out and shown.
 */
package ads.dialog;

public class ShowHeightRunnable implements Runnable
{
    public final JsBridge bridge;
    public final int height;
    
    public ShowHeightRunnable(final JsBridge bridge, final int height) {
        this.bridge = bridge;
        this.height = height;
    }
    
    @Override
    public void run() {
        // With initialHeight 250, a report of 400 stores 250 and a report of 120 stores 120. Zero
        // or negative reports pass through unchanged.
        if (this.height > this.bridge.dialogView.initialHeight) {
            this.bridge.dialogView.height = this.bridge.dialogView.initialHeight;
        }
        else {
            this.bridge.dialogView.height = this.height;
        }
        this.bridge.dialogView.dismissHandler.sendEmptyMessage(1);
    }
}
