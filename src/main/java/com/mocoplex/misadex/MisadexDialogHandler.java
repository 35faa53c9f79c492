package com.mocoplex.misadex;

import android.os.Handler;
import android.os.Message;

import ad.config.AdConfigManager;

import org.json.JSONObject;

/**
 * Host side of the dialog page's gotoAds bridge: 10 closes; 20 (go, banner), 30 (www, go2 to
 * "www") and 40 (go3) open the URL they carry; 50 (goVideo) opens {"url"}. An opened URL closes the
 * dialog.
 */
public class MisadexDialogHandler extends Handler {
    public final MisadexDialogActivity activity;

    public MisadexDialogHandler(MisadexDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String url = null;
            if (msg.what == 20 || msg.what == 30 || msg.what == 40) {
                url = (String) msg.obj;
            } else if (msg.what == 50) {
                url = ((JSONObject) msg.obj).getString("url");
            }
            if (url != null && !url.equals("")) {
                AdConfigManager.getInstance().openUrl(activity, url, activity.mediaKey);
            }
        } catch (Exception e) {
        }
        if (msg.what >= 10) activity.finish();
    }
}
