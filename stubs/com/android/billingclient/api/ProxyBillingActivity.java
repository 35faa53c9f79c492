// Stand-in for the Play Billing library's ProxyBillingActivity; not the library's code. It starts
// the buy intent it is given and hands the outcome to the client's result receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {

    ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buy intent is started again on every onCreate, even after recreation. The library
        // starts it only when there is no saved state.
        receiver = getIntent().getParcelableExtra("result_receiver");
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", 6);
            result.putString("DEBUG_MESSAGE", "An internal error occurred.");
            if (receiver != null) receiver.send(6, result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle result = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
        if (data == null) result.putInt("RESPONSE_CODE", resultCode == RESULT_OK ? 6 : 1);
        if (receiver != null) receiver.send(result.getInt("RESPONSE_CODE"), result);
        finish();
    }
}
