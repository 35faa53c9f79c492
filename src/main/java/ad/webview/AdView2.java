/*
 * Ad container that turns a JSON ad response into either a WebView showing HTML markup or an image
 * view, with a centered progress bar stacked above it. loadAdData must run first to build that
 * child; updateLayout then sizes it according to displayMode and starts loading, and the client
 * and listener classes hide the bar again. Sizes flow from screen pixels, to an available area
 * less margins, to content dp fitted to the 320×480 design ratio, and back to layout pixels.
 * release, also run on detach, hands the children back to AdConfigManager.
 */
package ad.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ad.config.AdConfigManager;
import ads.adlib.response.AdResponse;
import ad.view.AdImageView;
import ad.view.AdWebView;

import org.json.JSONObject;

/**
 * Control hien thi quang cao sau khi ready
 */
public class AdView2 extends FrameLayout {
    /**
     * Screen height in pixels less a 40, 70 or 100 margin, set by updateScreenSize or by mode 5
     * without margin.
     */
    public int availableHeight;
    /**
     * Screen width in pixels less a 25, 50 or 80 margin, set the same way as availableHeight.
     */
    public int availableWidth;
    public AdResponse adInfo;
    public String mediaKey;
    public View.OnClickListener adClickListener;
    public Context context;
    /**
     * Ad height in dp after clamping and fitting; layoutHeight is its pixel form.
     */
    public int contentHeight;
    public int contentWidth;
    /**
     * Design size of 320×480 dp: computeSize keeps this aspect ratio and never lets the content
     * grow past it.
     */
    public int designHeight = 480;
    public int designWidth = 320;
    /**
     * Selects the sizing rule in updateLayout: 0 fit, 2 requested size, 3 offset, 4 parent size, 5
     * full screen, 6 fill parent; 1 and other values keep the current layout sizes.
     */
    public int displayMode = 0;
    /**
     * Only read by computeSize in landscape outside mode 3: true derives height from width, false
     * width from height.
     */
    public boolean fitToScreen = false;
    public String htmlData = null;
    public boolean imageLoading;
    /**
     * imageView and webView are set by loadAdData according to drawType and cleared by release;
     * updateLayout acts on whichever is non-null.
     */
    public AdImageView imageView;
    public int layoutHeight;
    public int layoutWidth;
    public int offsetX = 0;
    public int offsetY = 0;
    public int orientation;
    /**
     * Only read by mode 4, which needs it non-null.
     */
    public ViewGroup parentView = null;
    public ProgressBar progressBar = null;
    /**
     * Size in dp used by mode 2; mode 3 overwrites requestedWidth with its capped width.
     */
    public int requestedHeight = 0;
    public int requestedWidth = 0;
    public int screenHeight;
    public int screenWidth;
    public AdWebView webView;

    public AdView2(Context context, String mediaKey) {
        super(context);
        this.context = context;
        this.mediaKey = mediaKey;
    }

    /**
     * drawType 0 builds a WebView for adMarkup and any other value an image view. The progress bar
     * is added afterwards so it draws on top, and it starts INVISIBLE until updateLayout shows it.
     * Returns false if any step throws, for example when data is not a JSONObject or the
     * background colour cannot be parsed.
     */
    public boolean loadAdData(Object data) {
        try {
            View adview;
            this.adInfo = new AdResponse((JSONObject) data);
            if (this.adInfo.drawType == 0) {
                this.htmlData = this.adInfo.adMarkup;
                adview = getWebView();
                this.webView = (AdWebView) adview;
            } else {
                adview = getImageView();
                this.imageView = (AdImageView) adview;
            }
            addView(adview);
            this.progressBar = new ProgressBar(this.context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.progressBar.setLayoutParams(layoutParams);
            this.progressBar.setVisibility(View.INVISIBLE);
            addView(this.progressBar);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Mode 6 fills the container; other modes use layoutWidth and layoutHeight, which stay 0 until
     * a sizing method has run, and updateLayout replaces them later.
     */
    private AdWebView getWebView() {
        AdWebView newWebView = new AdWebView(getContext());
        LayoutParams layoutParams;
        if (this.displayMode != 6) {
            layoutParams = new LayoutParams(this.layoutWidth, this.layoutHeight);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        newWebView.setLayoutParams(layoutParams);
        newWebView.setBackgroundColor(Color.BLACK);
        newWebView.setVerticalScrollBarEnabled(false);
        newWebView.setHorizontalScrollBarEnabled(false);
        newWebView.getSettings().setLoadWithOverviewMode(true);
        newWebView.getSettings().setUseWideViewPort(true);
        // Multiple-window support sends window.open and target=_blank links to
        // AdChromeClient.onCreateWindow.
        newWebView.getSettings().setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // on API 21 and later.
            newWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        newWebView.getSettings().setDefaultTextEncodingName("utf-8");
        newWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Links clicked in the markup go through AdPageWebViewClient to openUrl and the host
        // listener instead of loading in place.
        newWebView.setWebViewClient(new AdPageWebViewClient(this, null));
        newWebView.setWebChromeClient(new AdChromeClient(this));
        return newWebView;
    }

    private AdImageView getImageView() {
        AdImageView adImageView = new AdImageView(getContext(), this.adInfo);
        LayoutParams layoutParams;
        if (this.displayMode != 6) {
            layoutParams = new LayoutParams(this.layoutWidth, this.layoutHeight);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        adImageView.setLayoutParams(layoutParams);
        adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImageView.setBackgroundColor(Color.BLACK);
        // A response colour string overrides the black default; Color.parseColor throws on a bad
        // value, which loadAdData reports as false.
        if (this.adInfo.backgroundColor != null) {
            adImageView.setBackgroundColor(Color.parseColor(this.adInfo.backgroundColor));
        }
        adImageView.setOnClickListener(new AdClickListener(this));
        return adImageView;
    }

    /**
     * Recomputes the layout size for the current displayMode and writes it into the existing
     * child's params, which mode 6 leaves at MATCH_PARENT. It then shows the progress bar and
     * starts the load, so each call reloads the HTML or image.
     */
    public void updateLayout() {
        switch (this.displayMode) {
            case 0:
                applyFit(this.fitToScreen);
                break;
            case 1:
                break;
            case 2:
                this.displayMode = 2;
                // Requested dp is turned into pixels to compare it with the available area; the
                // smaller of the two, converted back to dp, becomes the content size before
                // computeSize applies the design ratio.
                int requestedWidth = AdConfigManager.getInstance().dpToPx(this.context, this.requestedWidth);
                int requestedHeight = AdConfigManager.getInstance().dpToPx(this.context, this.requestedHeight);
                updateScreenSize();
                this.contentWidth = requestedWidth > this.availableWidth ? AdConfigManager.getInstance().toDp(this.context, this.availableWidth) : AdConfigManager.getInstance().toDp(this.context, requestedWidth);
                this.contentHeight = requestedHeight > this.availableHeight ? AdConfigManager.getInstance().toDp(this.context, this.availableHeight) : AdConfigManager.getInstance().toDp(this.context, requestedHeight);
                computeSize();
                break;
            case 3:
                applyOffsetLayout(this.offsetX, this.offsetY);
                break;
            case 4:
                this.displayMode = 4;
                // The parent's current pixel size is clamped to the available area; it is 0 if the
                // parent has not been laid out yet.
                int parentWidth = this.parentView.getWidth();
                int parentHeight = this.parentView.getHeight();
                updateScreenSize();
                this.contentWidth = parentWidth > this.availableWidth ? AdConfigManager.getInstance().toDp(this.context, this.availableWidth) : AdConfigManager.getInstance().toDp(this.context, parentWidth);
                this.contentHeight = parentHeight > this.availableHeight ? AdConfigManager.getInstance().toDp(this.context, this.availableHeight) : AdConfigManager.getInstance().toDp(this.context, parentHeight);
                computeSize();
                break;
            case 5:
                this.fitToScreen = false;
                this.displayMode = 5;
                // Full screen uses the whole screen without the margins updateScreenSize subtracts
                // and skips computeSize, so the design ratio is not applied here.
                this.screenWidth = AdConfigManager.getInstance().getScreenWidth(this.context);
                this.screenHeight = AdConfigManager.getInstance().getScreenHeight(this.context);
                this.orientation = this.context.getResources().getConfiguration().orientation;
                this.availableWidth = this.screenWidth;
                this.availableHeight = this.screenHeight;
                this.contentWidth = AdConfigManager.getInstance().toDp(this.context, this.availableWidth);
                this.contentHeight = AdConfigManager.getInstance().toDp(this.context, this.availableHeight);
                this.layoutWidth = dpToPx(this.contentWidth);
                this.layoutHeight = dpToPx(this.contentHeight);
                break;
            case 6:
                // The parent's own params are kept, only made to fill it: its measure casts them
                // to its own type.
                ViewGroup.LayoutParams fillParams = getLayoutParams() != null ? getLayoutParams() : new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                fillParams.width = LayoutParams.MATCH_PARENT;
                fillParams.height = LayoutParams.MATCH_PARENT;
                setLayoutParams(fillParams);
                this.displayMode = 6;
                break;
            default:
                break;
        }
        // The child's params are cast to FrameLayout params, which getWebView and getImageView
        // created.
        if (this.webView != null) {
            if (this.displayMode != 6) {
                LayoutParams layoutParams = (LayoutParams) this.webView.getLayoutParams();
                layoutParams.width = this.layoutWidth;
                layoutParams.height = this.layoutHeight;
                layoutParams.gravity = Gravity.CENTER;
                this.webView.setLayoutParams(layoutParams);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            // The progress bar shown above is hidden again by AdChromeClient or
            // AdPageWebViewClient when the page finishes.
            this.webView.loadDataWithBaseURL("", this.htmlData, "text/html", "utf-8", null);
        }
        if (this.imageView != null) {
            if (this.displayMode != 6) {
                LayoutParams layoutParams2 = (LayoutParams) this.imageView.getLayoutParams();
                layoutParams2.width = this.layoutWidth;
                layoutParams2.height = this.layoutHeight;
                layoutParams2.gravity = Gravity.CENTER;
                this.imageView.setLayoutParams(layoutParams2);
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            AdImageView adImageView = this.imageView;
            AdImageLoadListener adImageLoadListener = new AdImageLoadListener(this);
            // Without adData no load starts, so the progress bar just shown stays visible.
            if (adImageView.adData != null) {
                AdConfigManager.getInstance().loadImage(adImageView.adData.imageUrl, adImageView, adImageLoadListener);
            }
        }
    }

    /**
     * Converts with this view's own display metrics, unlike the AdConfigManager helpers used by
     * the sizing methods.
     */
    public int dpToPx(int dp) {
        // The cast truncates: at density 1.5, 50 dp gives 75 px and 33 dp gives 49 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * Mode 3 caps the width at 400 dp of the available width and uses the available height in dp,
     * subtracts each offset, and lets computeSize fit the design ratio inside that box.
     */
    public void applyOffsetLayout(int offsetX, int offsetY) {
        this.displayMode = 3;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        updateScreenSize();
        // width is capped at 400 dp
        int maxWidthDp = this.orientation == Configuration.ORIENTATION_PORTRAIT ? AdConfigManager.getInstance().toDp(this.context, this.availableWidth) > 400 ? 400 : AdConfigManager.getInstance().toDp(this.context, this.availableWidth) : AdConfigManager.getInstance().toDp(this.context, this.availableWidth) > 400 ? 400 : AdConfigManager.getInstance().toDp(this.context, this.availableWidth);
        this.requestedWidth = maxWidthDp;
        maxWidthDp = AdConfigManager.getInstance().dpToPx(this.context, this.requestedWidth);
        // For example, with 600 dp available and offsetX 20, the width is capped to 400 and
        // contentWidth becomes about 380 after the round trip through pixels.
        this.contentWidth = AdConfigManager.getInstance().toDp(this.context, maxWidthDp) - this.offsetX;
        this.contentHeight = AdConfigManager.getInstance().toDp(this.context, this.availableHeight) - this.offsetY;
        computeSize();
    }

    /**
     * Mode 0 hands the whole available area in dp to computeSize; fitToScreen only matters there
     * in landscape.
     */
    public void applyFit(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        this.displayMode = 0;
        updateScreenSize();
        this.contentWidth = AdConfigManager.getInstance().toDp(this.context, this.availableWidth);
        this.contentHeight = AdConfigManager.getInstance().toDp(this.context, this.availableHeight);
        computeSize();
    }

    /**
     * Hands the children to AdConfigManager and drops the references, so later updateLayout calls
     * skip them. An exception while releasing the children is swallowed, and the progress bar is
     * released afterwards either way.
     */
    public void release() {
        try {
            if (this.webView != null) {
                this.webView.stopLoading();
                AdConfigManager.getInstance().releaseWebView(this.webView);
                this.webView = null;
            }
            if (this.imageView != null) {
                AdConfigManager.getInstance().releaseImageView(this.imageView);
                AdConfigManager.getInstance().releaseView(this.imageView);
                this.imageView = null;
            }
        } catch (Exception e) {
        }
        AdConfigManager.getInstance().releaseView(this.progressBar);
    }

    /**
     * Fits contentWidth and contentHeight in dp to the designWidth:designHeight ratio and then
     * converts both to layout pixels. The rule depends on orientation, on whether displayMode is 3
     * and on fitToScreen.
     */
    public void computeSize() {
        // In landscape, mode 3 leaves the content size exactly as given.
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait mode 3 example: 380×500 dp gives h = 570 > 500, so the width becomes
            // 500/480×320 = 333, is capped to 320, and the height stays 500. With 300×500, h = 450
            // fits and the height becomes 450.
            if (this.displayMode == 3) {
                int h = (int) ((((float) this.contentWidth) / ((float) this.designWidth)) * ((float) this.designHeight));
                if (h > this.contentHeight) {
                    this.contentWidth = (int) ((((float) this.contentHeight) / ((float) this.designHeight)) * ((float) this.designWidth));
                    if (this.contentWidth > this.designWidth) {
                        this.contentWidth = this.designWidth;
                    }
                } else {
                    this.contentHeight = h;
                }
            } else {
                // Width 300 dp gives a height of 450; width 400 gives 600, past 480, so both snap
                // to 320×480.
                this.contentHeight = (int) ((((float) this.contentWidth) / ((float) this.designWidth)) * ((float) this.designHeight));
                if (this.contentHeight > this.designHeight) {
                    this.contentHeight = this.designHeight;
                    this.contentWidth = this.designWidth;
                }
            }
        } else if (this.displayMode == 3) {
        } else {
            // Height from width as in portrait; otherwise width follows height, so 300 dp high
            // gives 200 wide, capped at 320 while the height is kept.
            if (this.fitToScreen) {
                this.contentHeight = (int) ((((float) this.contentWidth) / ((float) this.designWidth)) * ((float) this.designHeight));
                if (this.contentHeight > this.designHeight) {
                    this.contentHeight = this.designHeight;
                    this.contentWidth = this.designWidth;
                }
            } else {
                this.contentWidth = (int) ((((float) this.contentHeight) / ((float) this.designHeight)) * ((float) this.designWidth));
                if (this.contentWidth > this.designWidth) {
                    this.contentWidth = this.designWidth;
                }
            }
        }
        this.layoutWidth = dpToPx(this.contentWidth);
        this.layoutHeight = dpToPx(this.contentHeight);
    }

    /**
     * Refreshes the screen size and orientation, then subtracts a margin by size band. Width loses
     * 80 px at 1000 or more, 50 at 700 or more, else 25; height loses 100, 70 or 40 on the same
     * thresholds. For example, 1080×1920 gives 1000×1820 available and 720×1280 gives 670×1180.
     */
    public final void updateScreenSize() {
        int leftPadding;
        this.screenWidth = AdConfigManager.getInstance().getScreenWidth(this.context);
        this.screenHeight = AdConfigManager.getInstance().getScreenHeight(this.context);
        this.orientation = this.context.getResources().getConfiguration().orientation;
        if (this.screenWidth >= 1000) {
            leftPadding = 80;
        } else if (this.screenWidth >= 700) {
            leftPadding = 50;
        } else {
            leftPadding = 25;
        }
        this.availableWidth = this.screenWidth - leftPadding;
        if (this.screenHeight >= 1000) {
            leftPadding = 100;
        } else if (this.screenHeight >= 700) {
            leftPadding = 70;
        } else {
            leftPadding = 40;
        }
        this.availableHeight = this.screenHeight - leftPadding;
    }

    /**
     * Orientation recorded by the last updateScreenSize or mode 5 pass, not read live.
     */
    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * After detach both child references are null, so updateLayout has nothing to size until
     * loadAdData runs again.
     */
    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Called with this view after a click URL has been opened by the image listener or either
     * WebView client.
     */
    public void setAdClickListener(View.OnClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }
}
