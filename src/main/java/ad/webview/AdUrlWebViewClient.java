package ad.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.config.AdConfigManager;
import misadex.network.AdLogger;

/**
 * Event cho cac thao tac khi nguoi dung click vao ads
 */
public class AdUrlWebViewClient extends WebViewClient {
    public final AdChromeClient chromeClient;

    public AdUrlWebViewClient(AdChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdLogger.getInstance().logDebug(AdUrlWebViewClient.class, "shouldOverrideUrlLoading - url:" + url);
        try {
            if (view != null) {
                view.stopLoading();
            }
            AdConfigManager.getInstance().openUrl(this.chromeClient.adView.context, url, this.chromeClient.adView.mediaKey);
            if (this.chromeClient.adView.adClickListener != null) {
                this.chromeClient.adView.adClickListener.onClick(this.chromeClient.adView);
            }
        } catch (Exception e) {
            AdLogger.getInstance().logError(AdUrlWebViewClient.class, e);
        }
        // Always returns true, so the popup WebView never loads the URL itself and every
        // navigation goes to openUrl; an exception from opening or from the listener is logged.
        return true;
    }
}
