/*
 * Click handler for the image ad: a non-null, non-empty clickUrl is opened through AdConfigManager
 * with the view's media key, and the optional host listener then receives the AdView2; otherwise
 * the click does nothing.
 */
package ad.webview;

import android.view.View;

import ad.config.AdConfigManager;

/**
 * ImageView cho su kien Click
 */
public class AdClickListener implements View.OnClickListener {
    public final AdView2 adView;

    public AdClickListener(AdView2 adView2) {
        this.adView = adView2;
    }

    @Override
    public void onClick(View v) {
        String clickUrl = this.adView.adInfo.clickUrl;
        if (clickUrl != null && !clickUrl.equals("")) {
            AdConfigManager.getInstance().openUrl(this.adView.context, clickUrl, this.adView.mediaKey);
            if (this.adView.adClickListener != null) {
                this.adView.adClickListener.onClick(this.adView);
            }
        }
    }
}
