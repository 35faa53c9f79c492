package app.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import ads.adlib.sdk.imageloader.core.model.ImageLoadFailReason;

/**
 * Listener for image loading events.
 */
public interface ImageLoadListener {

	void onLoadingStarted(String path, View view);

	void onLoadingFailed(String path, View view, ImageLoadFailReason failReason);

	void onLoadingComplete(String path, View view, Bitmap bitmap);

	/**
	 * Is called when an image load has been cancelled.
	 * @param path Original path for loading
	 * @param view View for which image loading has been cancelled
	 */
	void onLoadingCancelled(String path, View view);
}
