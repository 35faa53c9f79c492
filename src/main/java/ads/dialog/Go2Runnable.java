/*
 * Carries out the page's go2 call. When a url is given it fires a POST to it through
 * HttpRequestTask, whose result IgnoreHandler discards. It then forwards the payload to the dialog
 * view's handler as code 30 when target is "www" and as code 20 otherwise, the codes the www and
 * go calls use.
 */
package ads.dialog;

import android.net.Uri;
import android.os.Message;

import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;

public class Go2Runnable implements Runnable
{
    public final JsBridge bridge;
    public final String url;
    public final String target;
    public final String payload;
    
    public Go2Runnable(final JsBridge bridge, final String url, final String target, final String payload) {
        this.bridge = bridge;
        this.url = url;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public void run() {
        // The request is skipped for a null or empty url, but the payload is forwarded either way.
        if (this.url != null && !this.url.equals("")) {
            new HttpRequestTask(new IgnoreHandler(this)).execute(this.url, new Uri.Builder(), HttpMethod.POST);
        }
        Message message;
        if (this.target.equals("www")) {
            message = Message.obtain(this.bridge.dialogView.handler, 30, this.payload);
            this.bridge.dialogView.handler.sendMessage(message);
        }
        else {
            message = Message.obtain(this.bridge.dialogView.handler, 20, this.payload);
            this.bridge.dialogView.handler.sendMessage(message);
        }
    }
}
