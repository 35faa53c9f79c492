/*
 * Receives image loader callbacks for an image banner. A non-null bitmap marks the view loaded and
 * sends message 1 with the view; a failure, a cancellation or a null bitmap calls
 * AdBannerView.finish. Start events are ignored.
 */
package app.ads.banner;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import ads.adlib.sdk.imageloader.core.model.ImageLoadFailReason;
import misadex.network.AdLogger;

public class ImageLoadListener implements app.image.listener.ImageLoadListener {
	public final AdBannerView adView;
	public ImageLoadListener(AdBannerView adView) {
		this.adView = adView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {}

	@Override
	public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failReason) {
		// failReason is dereferenced, so the loader must pass a non-null reason.
		AdLogger.getInstance().logDebug(ImageLoadListener.class, "onLoadingFailed - imagUri : " + imageUri + ", failReason : " + failReason.type);
		AdBannerView.finish(this.adView);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		AdLogger.getInstance().logDebug(ImageLoadListener.class, "onLoadingComplete - imagUri : " + imageUri + ", loadedImage : " + loadedImage);

		// A completed load with no bitmap counts as a failure, the same as onLoadingFailed.
		if (loadedImage != null) {
			adView.loaded = true;

			if (adView.handler != null) {
				adView.handler.sendMessage(Message.obtain(adView.handler, 1, adView));
			}
		} else {
			AdBannerView.finish(this.adView);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		AdLogger.getInstance().logDebug(ImageLoadListener.class, "onLoadingCancelled - imagUri : " + imageUri);
		AdBannerView.finish(this.adView);
	}
}
