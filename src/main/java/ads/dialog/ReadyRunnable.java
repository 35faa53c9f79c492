package ads.dialog;

public class ReadyRunnable implements Runnable
{
    public final JsBridge bridge;
    
    public ReadyRunnable(final JsBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        this.bridge.adWebView.dismissHandler.sendEmptyMessage(0);
    }
}
