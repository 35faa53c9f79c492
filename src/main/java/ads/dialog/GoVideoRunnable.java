package ads.dialog;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class GoVideoRunnable implements Runnable
{
    public final JsBridge bridge;
    public final String url;
    public final String returnValue;
    
    public GoVideoRunnable(final JsBridge bridge, final String url, final String returnValue) {
        this.bridge = bridge;
        this.url = url;
        this.returnValue = returnValue;
    }
    
    @Override
    public void run() {
        final JSONObject json = new JSONObject();
        try {
            json.put("url", (Object)this.url);
            final JSONObject put = json;
            final String s = "return";
            String returnValue;
            if (this.returnValue == null) {
                returnValue = "";
            }
            else {
                returnValue = this.returnValue;
            }
            put.put(s, (Object)returnValue);
            final Message message = Message.obtain((Handler)this.bridge.adWebView.handler, 50, (Object)json);
            this.bridge.adWebView.handler.sendMessage(message);
        }
        catch (JSONException ex) {}
    }
}
