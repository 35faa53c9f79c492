/*
 * Image-loader callbacks for AdView2's image ad that keep the shared imageLoading field current.
 * Start, failure and cancel set it false, and completion sets it true, so it is true only after a
 * finished load. Completion also hides the progress bar that updateLayout made visible before
 * starting the load.
 */
package ad.webview;

import android.graphics.Bitmap;
import android.view.View;

import ads.adlib.sdk.imageloader.core.model.ImageLoadFailReason;
import app.image.listener.ImageLoadListener;
import misadex.network.AdLogger;

/**
 * Lang nghe su kien load anh
 */
public class AdImageLoadListener implements ImageLoadListener {
    public final AdView2 adView;

    public AdImageLoadListener(AdView2 adView2) {
        this.adView = adView2;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.adView.imageLoading = false;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failReason) {
        // Unlike completion, failure leaves the progress bar visible; only the reason's type is
        // logged, so failReason must not be null here.
        this.adView.imageLoading = false;
        AdLogger.getInstance().logDebug(AdImageLoadListener.class, "onLoadingFailed - imagUri : " + imageUri + ", failReason : " + String.valueOf(failReason.type));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.adView.imageLoading = false;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.adView.imageLoading = true;
        if (this.adView.progressBar != null) {
            this.adView.progressBar.setVisibility(View.GONE);
        }
    }
}
