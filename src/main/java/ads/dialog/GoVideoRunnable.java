/*
 * Packs the page's goVideo arguments into a JSON object with the keys url and return, and sends it
 * to the dialog view's handler as code 50.
 */
package ads.dialog;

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
        // If a put throws a JSONException, the catch swallows it and no message is sent.
        try {
            json.put("url", this.url);
            String returnValue;
            // A null return value is stored as an empty string, because putting null into a
            // JSONObject leaves the key out; a null url is not replaced, so its key is left out.
            if (this.returnValue == null) {
                returnValue = "";
            }
            else {
                returnValue = this.returnValue;
            }
            json.put("return", returnValue);
            final Message message = Message.obtain(this.bridge.dialogView.handler, 50, json);
            this.bridge.dialogView.handler.sendMessage(message);
        }
        catch (JSONException ex) {}
    }
}
