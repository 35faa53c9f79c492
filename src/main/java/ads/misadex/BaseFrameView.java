/*
 * Abstract FrameLayout base whose protected no-argument constructor passes a null Context to
 * FrameLayout.
 */
package ads.misadex;

import android.widget.FrameLayout;

public abstract class BaseFrameView extends FrameLayout {
    protected BaseFrameView() {
        super(null);
    }
}
