/*
 * Its JavascriptInterface methods are called by page script on a thread the WebView owns. Each one
 * posts a small runnable to a Handler made in the constructor, so the work runs on the thread that
 * built the bridge. The runnables turn each call into a message code for the dialog view's handler
 * or dismissHandler.
 */
package ads.dialog;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public class JsBridge
{
    public final AdDialogView dialogView;
    public final Handler handler;
    
    public JsBridge(final AdDialogView dialogView) {
        this.dialogView = dialogView;
        // new Handler() binds to the Looper of the constructing thread, so the bridge must be
        // built on a thread that has one, such as the main thread.
        this.handler = new Handler();
    }
    
    @JavascriptInterface
    public void close() {
        this.handler.post(new CloseRunnable(this));
    }
    
    @JavascriptInterface
    public void go(final String url) {
        this.handler.post(new GoMessageRunnable(this, url));
    }
    
    @JavascriptInterface
    public void www(final String url) {
        this.handler.post(new WwwMessageRunnable(this, url));
    }
    
    @JavascriptInterface
    public void banner(final String url) {
        this.handler.post(new BannerMessageRunnable(this, url));
    }
    
    @JavascriptInterface
    public void go2(final String url, final String payload, final String target) {
        // The page passes (url, payload, target), and Go2Runnable takes (url, target, payload), so
        // the last two arguments are swapped here.
        this.handler.post(new Go2Runnable(this, url, target, payload));
    }
    
    @JavascriptInterface
    public void go3(final String payload) {
        this.handler.post(new Go3Runnable(this, payload));
    }
    
    @JavascriptInterface
    public void goVideo(final String url, final String returnValue) {
        this.handler.post(new GoVideoRunnable(this, url, returnValue));
    }
    
    @JavascriptInterface
    public void showWithHeight(final int height) {
        // The reported height is capped later, in ShowHeightRunnable, at the view's initial
        // height.
        this.handler.post(new ShowHeightRunnable(this, height));
    }
    
    @JavascriptInterface
    public void onReady() {
        this.handler.post(new ReadyRunnable(this));
    }
}
