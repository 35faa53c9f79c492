package ads.dialog;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public class JsBridge
{
    public final AdDialogView adWebView;
    public final Handler handler;
    
    public JsBridge(final AdDialogView adWebView) {
        this.adWebView = adWebView;
        this.handler = new Handler();
    }
    
    @JavascriptInterface
    public void close() {
        this.handler.post((Runnable)new CloseRunnable(this));
    }
    
    @JavascriptInterface
    public void go(final String s) {
        this.handler.post((Runnable)new GoMessageRunnable(this, s));
    }
    
    @JavascriptInterface
    public void www(final String s) {
        this.handler.post((Runnable)new WwwMessageRunnable(this, s));
    }
    
    @JavascriptInterface
    public void banner(final String s) {
        this.handler.post((Runnable)new BannerMessageRunnable(this, s));
    }
    
    @JavascriptInterface
    public void go2(final String s, final String s2, final String s3) {
        this.handler.post((Runnable)new Go2Runnable(this, s, s3, s2));
    }
    
    @JavascriptInterface
    public void go3(final String s) {
        this.handler.post((Runnable)new Go3Runnable(this, s));
    }
    
    @JavascriptInterface
    public void goVideo(final String s, final String s2) {
        this.handler.post((Runnable)new GoVideoRunnable(this, s, s2));
    }
    
    @JavascriptInterface
    public void showWithHeight(final int n) {
        this.handler.post((Runnable)new ShowHeightRunnable(this, n));
    }
    
    @JavascriptInterface
    public void onReady() {
        this.handler.post((Runnable)new ReadyRunnable(this));
    }
}
