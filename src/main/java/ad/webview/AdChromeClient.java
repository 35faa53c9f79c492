/*
 * Chrome client for the ad WebView. It hides the owning AdView2's progress bar once a page reaches
 * full progress. It answers window-open requests with a throwaway WebView whose AdUrlWebViewClient
 * turns each navigation into an openUrl call instead of showing the page.
 */
package ad.webview;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Nhan cac su kien cho viec tai WebView blank
 */
public class AdChromeClient extends WebChromeClient {
    public final AdView2 adView;

    public AdChromeClient(AdView2 adView2) {
        this.adView = adView2;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100 && this.adView.progressBar != null) {
            this.adView.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView newWebView = new WebView(this.adView.getContext());
        newWebView.setWebViewClient(new AdUrlWebViewClient(this));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        // The message is sent only after the transport holds the new WebView, so the popup request
        // gets a window; returning true claims the request.
        resultMsg.sendToTarget();
        return true;
    }
}
