package ad.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.config.AdConfigManager;
import misadex.network.AdLogger;

/**
 * Lang nghe cac su kien trong AdWebView
 */
public class AdPageWebViewClient extends WebViewClient {
    public final AdView2 adView;

    public AdPageWebViewClient(AdView2 adView2, AdClickListener adClickListener) {
        this.adView = adView2;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AdLogger.getInstance().logDebug(AdPageWebViewClient.class, "[onPageFinished] url:" + url);
        // Hides the spinner that updateLayout shows before loadDataWithBaseURL.
        if (this.adView.progressBar != null) {
            this.adView.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdLogger.getInstance().logInfo(AdPageWebViewClient.class, "[shouldOverrideUrlLoading] url:" + url);
        try {
            if (view != null) {
                view.stopLoading();
            }
            AdConfigManager.getInstance().openUrl(this.adView.context, url, this.adView.mediaKey);
            if (this.adView.adClickListener != null) {
                this.adView.adClickListener.onClick(this.adView);
            }
        } catch (Exception e) {
            AdLogger.getInstance().logError(AdPageWebViewClient.class, e);
        }
        // Returning true keeps every link inside the ad markup out of this WebView: it is opened
        // through openUrl and the click listener fires. Exceptions are logged.
        return true;
    }
}
