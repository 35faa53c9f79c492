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
        if (this.height > this.bridge.adWebView.initialHeight) {
            this.bridge.adWebView.height = this.bridge.adWebView.initialHeight;
        }
        else {
            this.bridge.adWebView.height = this.height;
        }
        this.bridge.adWebView.dismissHandler.sendEmptyMessage(1);
    }
}
