/*
 * WebView for ad content that uses the application context and enables JavaScript. It also turns
 * on remote content debugging on KitKat or later when the SDK logger is enabled. A static platform
 * field is found by reflection once per class load and is nulled in destroy after normal teardown.
 */
package ad.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import misadex.network.AdLogger;

import java.lang.reflect.Field;

public class AdWebView extends android.webkit.WebView {
    // Static callback reference that is cleared on destroy
    public static Field configCallbackField;

    static {
        try {
            Class<?> clazzBrowserFrame = Class.forName("android.webkit.BrowserFrame");
            configCallbackField = clazzBrowserFrame.getDeclaredField("sConfigCallback");
            configCallbackField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public AdWebView(Context context) {
        // The application context is used rather than the passed context, so the view holds no
        // reference to an activity.
        super(context.getApplicationContext());
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (AdLogger.enabled) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        try {
            if (configCallbackField != null) {
                configCallbackField.set(null, null);
            }
        } catch (Exception ex) {
            // If the lookup succeeded but clearing fails, the error is rethrown unchecked; a
            // failed lookup leaves the field null and the step is skipped.
            throw new RuntimeException(ex);
        }
    }
}
