package app.ads.banner;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import ads.adlib.sdk.imageloader.core.model.ImageLoadFailReason;
import misadex.network.AdLogger;

/**
 * Bridges the image loader to the banner. Any outcome other than a non-null bitmap ends the banner
 * through finish.
 */
public class ImageLoadListener implements app.image.listener.ImageLoadListener {
	public final AdBannerView adView;
	public ImageLoadListener(AdBannerView adView) {
		this.adView = adView;
	}

	@Override
	public void onLoadingStarted(String imagUri, View view) {}

	@Override
	public void onLoadingFailed(String imagUri, View view, ImageLoadFailReason failReason) {
		AdLogger.getInstance().logDebug(ImageLoadListener.class, "onLoadingFailed - imagUri : " + imagUri + ", failReason : " + failReason.type);
		AdBannerView.finish(this.adView);
	}

	@Override
	public void onLoadingComplete(String imagUri, View view, Bitmap loaddImage) {
		AdLogger.getInstance().logDebug(ImageLoadListener.class, "onLoadingComplete - imagUri : " + imagUri + ", loadedImage : " + loaddImage);

		// A completed load can still return no bitmap, and that counts as a failure.
		if (loaddImage != null) {
			adView.loaded = true;

			if (adView.handler != null) {
				// what=1, with the view as obj, reports a loaded banner.
				adView.handler.sendMessage(Message.obtain(adView.handler, 1, adView));
			}
		} else {
			AdBannerView.finish(this.adView);
		}
	}

	@Override
	public void onLoadingCancelled(String imagUri, View view) {
		AdLogger.getInstance().logDebug(ImageLoadListener.class, "onLoadingCancelled - imagUri : " + imagUri);
		AdBannerView.finish(this.adView);
	}
}
