/*
 * Listener whose four callbacks all do nothing, for callers that must pass a listener. A subclass
 * can override only the callbacks it needs.
 */
package app.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import ads.adlib.sdk.imageloader.core.model.ImageLoadFailReason;

public class EmptyImageLoadListener implements ImageLoadListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
