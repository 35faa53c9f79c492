package app.image.listener;

import android.view.View;

public interface ImageProgressListener {

	/**
	 * Is called when image loading progress changed.
	 * @param imageUri Original path
	 * @param view View for which image loading is tracked
	 * @param current Loaded amount
	 * @param total Total amount
	 */
	void onLoadingProgress(String imageUri, View view, int current, int total);
}
