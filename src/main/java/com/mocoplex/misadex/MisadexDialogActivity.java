/*
 * Reads its extras, builds a dimmed FrameLayout root and fills it in one of two branches before
 * setContentView. The interstitial branch finishes early, with no content, when its checks fail.
 * backTime, set only in that branch, gates onBackPressed, and onDestroy releases whichever of
 * adView and dialogView exists.
 */
package com.mocoplex.misadex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import ad.config.AdConfigManager;
import ad.webview.AdView2;
import ads.dialog.AdDialogView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Shows one SDK ad over the app: type "interstitial" (adMode 21, the ad data in "data") in an
 * AdView2 with a close button, or type "dialog" (the stored dialog page "did") in an AdDialogView,
 * whose page talks to MisadexDialogHandler. Back is ignored for the first "backSec" ms.
 */
public class MisadexDialogActivity extends Activity {
    public String mediaKey;
    public AdView2 adView;
    public AdDialogView dialogView;
    /**
     * This stays 0 in the dialog branch, so back is never held there.
     */
    public long backTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle becomes empty, so every lookup below falls back to null, false
        // or 0.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mediaKey = extras.getString("mediaKey");
        long now = new Date().getTime();
        FrameLayout root = new FrameLayout(this);
        // ARGB with alpha 0xB0 of 0xFF: black at about 69% opacity.
        root.setBackgroundColor(0xB0000000);
        if ("dialog".equals(extras.getString("type"))) {
            dialogView = new AdDialogView(this, "dialog", extras.getString("did"), 300, 400);
            dialogView.setHandler(new MisadexDialogHandler(this));
            root.addView(dialogView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            boolean isFull = extras.getBoolean("isFull", false);
            long expTime = extras.getLong("expTime", 0);
            adView = new AdView2(this, mediaKey);
            try {
                // Three rejections lead into the one catch: adMode other than 21, expTime set and
                // already past (0 means no expiry), or loadAdData returning false. A null or
                // malformed data string makes JSONObject throw into the same catch.
                if (extras.getInt("adMode", 0) != 21 || (expTime > 0 && expTime < now)
                        || !adView.loadAdData(new JSONObject(extras.getString("data")))) {
                    throw new Exception("no ad");
                }
            } catch (Exception e) {
                // adView is already assigned here, so onDestroy still releases it after this early
                // finish.
                finish();
                return;
            }
            if (isFull) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // now is in milliseconds and backSec is added unchanged: backSec 3000 gives backTime =
            // now + 3000, so back is ignored for three seconds.
            backTime = now + extras.getInt("backSec", 0);
            root.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            adView.applyFit(isFull);
            adView.updateLayout();
            // Clicking the ad itself also finishes the activity, just as the close button does.
            adView.setAdClickListener(new CloseClickListener(this));
            Button close = new Button(this);
            close.setText("Close");
            close.setOnClickListener(new CloseClickListener(this));
            root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            // the first interstitial of the day at "@start"/"@exit" is remembered for displayOncePerDay
            String position = extras.getString("position");
            if ("@start".equals(position) || "@exit".equals(position)) {
                AdConfigManager.getInstance().saveConfigValue(this, "inters_display_date", mediaKey, new SimpleDateFormat("yyyyMMdd").format(new Date()));
            }
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // Before backTime the press is swallowed; afterwards the default handling finishes the
        // activity.
        if (new Date().getTime() >= backTime) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.release();
        if (dialogView != null) dialogView.releaseResources();
        super.onDestroy();
    }

    public static class CloseClickListener implements View.OnClickListener {
        public final Activity activity;

        public CloseClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
