/*
 * Builds a centred ad view that wraps an AdWebView in a white rounded container. For the
 * "interstitial" type the web view loads url directly. For any other type it renders a page read
 * from local storage, and the view starts invisible for outside code to show. The web view gets
 * DialogWebViewClient, DialogChromeClient and a JsBridge exposed to page script as "gotoAds", each
 * holding this view. After releaseResources, container and webViewRef are null.
 */
package ads.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;

import ads.misadex.AdResourceManager;
import ad.view.AdWebView;

public class AdDialogView extends LinearLayout {
    /**
     * Only the container's child list keeps the web view strongly reachable, so this reference can
     * go stale once the web view is detached and collected.
     */
    public WeakReference<AdWebView> webViewRef = null;
    public LinearLayout container = null;
    public AnimationSet animationSet;
    public String adType;
    public String url;
    public int width;
    public int height;
    public Handler handler;
    public Handler dismissHandler;

    public int initialHeight;
    public int count = 0;

    public AdDialogView(Context context, String adType, String url, int width, int height) {
        super(context, null);

        this.adType = adType;
        this.url = url;
        this.width = width;
        this.height = height;
        this.initialHeight = this.height;
        this.setGravity(Gravity.CENTER);

        int border = 12;
        
        // Entry animation that fades from half to full opacity while scaling from 80% to 100%
        // about the view's centre, both over 100 ms; false makes each animation keep its own
        // interpolator.
        Animation alpha = new AlphaAnimation(0.5f, 1f);
        alpha.setDuration(100);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(100);
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        
        if(this.adType.equals("interstitial")) {
        	int convWidth = this.dpToPx(this.width);
        	int convHeight = this.dpToPx(this.height);
        	
        	container = new LinearLayout(context);
        	// The container is 12 px larger on each axis than the web view, which leaves a 6 px
        	// white frame on every side once centred; for example 300x250 dp at density 2 gives a
        	// 600x500 px web view inside a 612x512 px container.
        	container.setLayoutParams(new LinearLayout.LayoutParams(convWidth + border, convHeight + border));
        	container.setGravity(Gravity.CENTER);
        	container.setBackground(createRoundedBackground(Color.WHITE));
	        
        	// Held here until the container holds it: the weak reference alone may be cleared.
        	AdWebView webView = new AdWebView(context);
        	webViewRef = new WeakReference<AdWebView>(webView);
        	webView.setLayoutParams(new LinearLayout.LayoutParams(convWidth, convHeight));
            webView.setWebViewClient(new DialogWebViewClient(this, null));
            webView.setWebChromeClient(new DialogChromeClient(this, null));
            webView.addJavascriptInterface(new JsBridge(this), "gotoAds");
            webView.loadUrl(this.url);
           	dismissHandler = new AdWebHandler(this);
           	container.addView(webView);
           	this.addView(container);
        } else {
        	int convWidth = this.dpToPx(this.width);
        	int convHeight = this.dpToPx(this.height);
        	
        	container = new LinearLayout(context);
        	container.setLayoutParams(new LinearLayout.LayoutParams(convWidth, convHeight));
        	container.setGravity(Gravity.CENTER);
        	container.setBackground(createRoundedBackground(Color.WHITE));
	        
        	AdWebView webView = new AdWebView(context);
        	webViewRef = new WeakReference<AdWebView>(webView);
        	webView.setLayoutParams(new LinearLayout.LayoutParams(convWidth, convHeight));
            webView.setWebViewClient(new DialogWebViewClient(this, null));
            webView.setWebChromeClient(new DialogChromeClient(this, null));
            webView.addJavascriptInterface(new JsBridge(this), "gotoAds");
            AdResourceManager resourceManager = AdResourceManager.getInstance();
            // Read the stored dialog page "<base>dlg/<url>/ok"
            String html = "";
            try {
                String path = resourceManager.getBasePath() + "dlg/" + this.url + "/ok";
                FileReader fileReader = new FileReader(path);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line terminators, so each line is appended after a newline;
                    // the page therefore starts with a line break and drops the file's final
                    // terminator.
                    html = html + "\n" + line;
                }
                bufferedReader.close();
                fileReader.close();
            } catch (Exception e) {}
            webView.loadDataWithBaseURL("", html, "text/html" , "utf-8", null);
           	dismissHandler = new AdWebHandler(this);
           	container.addView(webView);
           	this.addView(container);
           	
           	// Hidden until outside code shows it, unlike the interstitial branch, which is visible
           	// at once.
           	this.setVisibility(View.INVISIBLE);
        }
    }

    public ShapeDrawable createRoundedBackground(int color) {

        float PIXEL_CORNER_RADIUS = 10.0f;

        float[] outerRadii = new float[]{
                PIXEL_CORNER_RADIUS, PIXEL_CORNER_RADIUS,   // Top left radius in px
                PIXEL_CORNER_RADIUS, PIXEL_CORNER_RADIUS,   // Top right radius in px
                PIXEL_CORNER_RADIUS, PIXEL_CORNER_RADIUS,   // Bottom right radius in px
                PIXEL_CORNER_RADIUS, PIXEL_CORNER_RADIUS    // Bottom left radius in px
        };
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }
	
	public void releaseResources() {
		// A null webViewRef marks the view as already released, so repeated calls do nothing.
		if(webViewRef != null) {
			this.removeView(container);
            // The container, which holds the web view, leaves this view before destroy is called,
            // as WebView expects removal from the view system first; if the weak reference was
            // already cleared, only the fields are reset.
            if (webViewRef.get() != null) {
                this.removeView(webViewRef.get());
                webViewRef.get().removeAllViews();
                webViewRef.get().destroy();
                webViewRef.clear();
            }
	        
			container = null;
	        webViewRef = null;
		}
	}
	
    public final int dpToPx(int dp) {
        Resources r = getResources();
        // Multiplies dp by the display density and truncates the result: 301 dp at density 1.5
        // gives 451.5, returned as 451.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }
	
    /**
     * Overrides View.getHandler, so callers get the handler passed to setHandler, or null before
     * one is set, instead of the view's attachment handler.
     */
    public Handler getHandler() {
        if(this.handler == null)
            return null;
        else
            return this.handler;
    }

    public void setHandler(Handler handler) {
    	this.handler = handler;
    }
}
