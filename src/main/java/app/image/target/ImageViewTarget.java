package app.image.target;

import android.view.View;
import android.widget.ImageView;

import app.image.util.Logger;

import java.lang.reflect.Field;

/**
 * Target for an {@link ImageView}. Falls back to the view's max width and height
 * when no size is given by the parent target.
 */
public class ImageViewTarget extends ViewTarget {

	public ImageViewTarget(ImageView imageView) {
		super(imageView);
	}

	@Override
	public int getMaxWidth() {
		int width = super.getMaxWidth();
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = readIntField(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	@Override
	public int getMaxHeight() {
		int height = super.getMaxHeight();
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = readIntField(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	/**
	 * Reads an int field of {@link ImageView} by reflection. Returns 0 if the field can't be read
	 * or its value is not positive or is {@link Integer#MAX_VALUE}.
	 */
	public static int readIntField(Object object, String field) {
		int value;
		try {
			Field f = ImageView.class.getDeclaredField(field);
			f.setAccessible(true);
			value = (Integer) f.get(object);
			if (value <= 0 || value >= Integer.MAX_VALUE) {
				value = 0;
			}
		} catch (Exception e) {
			Logger.logError(e);
			value = 0;
		}
		return value;
	}

	@Override
	public View getView() {
		return (ImageView) super.getView();
	}
}
