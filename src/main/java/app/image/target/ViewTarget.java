package app.image.target;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Target for a {@link View}, held weakly. Its max size is the size the view has or its layout
 * params ask for; 0 if neither gives one.
 */
public class ViewTarget {

	protected Reference<View> viewRef;

	public ViewTarget(View view) {
		viewRef = new WeakReference<>(view);
	}

	public int getMaxWidth() {
		View view = viewRef.get();
		if (view == null) return 0;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return view.getWidth() > 0 ? view.getWidth() : (params != null && params.width > 0 ? params.width : 0);
	}

	public int getMaxHeight() {
		View view = viewRef.get();
		if (view == null) return 0;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return view.getHeight() > 0 ? view.getHeight() : (params != null && params.height > 0 ? params.height : 0);
	}

	public View getView() {
		return viewRef.get();
	}
}
