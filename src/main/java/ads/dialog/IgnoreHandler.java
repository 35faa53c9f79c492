package ads.dialog;

import android.os.Handler;
import android.os.Message;

// Receives the response of the request sent by Go2Runnable; the response is not used.
public class IgnoreHandler extends Handler
{
    public IgnoreHandler(final Go2Runnable runnable) {
    }
    
    public void handleMessage(final Message message) {
    }
}
