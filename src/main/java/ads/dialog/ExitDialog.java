/*
 * Builds an exit confirmation dialog entirely in code, with an optional ad above the title. The
 * constructor assembles the view tree and wires the buttons; onCreate, run by the first show,
 * applies colors, rounded backgrounds and labels and sets the content. loadAd prepares an AdView2
 * from JSON data, and show decides from the ad setting and screen orientation whether to place it.
 * resetDialog runs at the start of loadAd and after every dismiss, releasing any ad view, so
 * loadAd must be called again before each show that should carry an ad.
 */
package ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import ad.config.AdConfigManager;
import ad.webview.AdView2;
import misadex.network.AdLogger;

public class ExitDialog extends Dialog
{
    /**
     * Used by dp() for display metrics and by the button listeners, which cast it to MainActivity
     * or Activity.
     */
    public Context context;
    public LinearLayout rootLayout;
    public LinearLayout dialogLayout;
    /**
     * Slot at the top of the dialog for the ad view; filled only by show() and emptied by
     * resetDialog.
     */
    public LinearLayout adLayout;
    public TextView titleView;
    /**
     * Added just below the title, separating it from the button row.
     */
    public View topSpacer;
    /**
     * Added just below adLayout, so it separates the ad from the title; it is visible only when
     * show() places an ad.
     */
    public View bottomSpacer;
    public Button cancelButton;
    public View divider;
    public Button confirmButton;
    /**
     * Non-null only between a successful loadAd and the next resetDialog.
     */
    public AdView2 adView;
    public String title;
    public String cancelLabel;
    public String confirmLabel;
    /**
     * The colors and labels above and below are read only in onCreate, so changing them after the
     * dialog is first created does not restyle it.
     */
    public int rootBgColor;
    public int pressedBgColor;
    public int dividerColor;
    public int pressedTextColor;
    public int textColor;
    /**
     * State sets for the button text ColorStateList: pressed, then selected, then the empty set as
     * the fallback. The first matching set wins, so the empty set must stay last.
     */
    public int[][] buttonStates;
    /**
     * Only checked for null by the two button listeners, to choose between the MainActivity calls
     * and a plain finish.
     */
    public DialogCallback callback;
    
    public ExitDialog(final Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.adView = null;
        this.title = "Really want to Exit?";
        this.cancelLabel = "Cancel";
        this.confirmLabel = "Confirm";
        this.rootBgColor = Color.WHITE;
        this.pressedBgColor = -5723992;
        this.dividerColor = -2105377;
        this.pressedTextColor = -12566464;
        this.textColor = -12566464;
        this.buttonStates = new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_selected }, new int[0] };
        this.context = context;
        (this.rootLayout = new LinearLayout(context)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The root fills the translucent, title-less window with its own background color and
        // centers the dialog in it.
        this.rootLayout.setBackgroundColor(-671088640);
        this.rootLayout.setGravity(Gravity.CENTER);
        (this.dialogLayout = new LinearLayout(context)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.dialogLayout.setOrientation(LinearLayout.VERTICAL);
        (this.adLayout = new LinearLayout(context)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        (this.titleView = new TextView(context)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Starts at 20 dp above and below the title; show() cuts this to 8 dp when an ad is
        // placed, and resetDialog puts 20 dp back.
        this.titleView.setPadding(0, this.dp(20), 0, this.dp(20));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        this.titleView.setGravity(Gravity.CENTER);
        (this.topSpacer = new View(context)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.dp(1)));
        (this.bottomSpacer = new View(context)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.dp(1)));
        final LinearLayout linearLayout = new LinearLayout(context);
        // Button row 40 dp tall; each button has weight 1 and the divider weight 0 with a fixed 1
        // dp width, so the buttons split the remaining width equally.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.dp(40)));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        (this.cancelButton = new Button(context)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        this.cancelButton.setTextSize(15.0f);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        (this.divider = new DividerView(this, context)).setLayoutParams(new LinearLayout.LayoutParams(this.dp(1), LinearLayout.LayoutParams.MATCH_PARENT, 0.0f));
        (this.confirmButton = new Button(context)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        this.confirmButton.setTextSize(15.0f);
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        linearLayout.addView(this.cancelButton);
        linearLayout.addView(this.divider);
        linearLayout.addView(this.confirmButton);
        // Child order from the top is ad, spacer, title, spacer, button row. Only the buttons'
        // bottom corners are rounded, so the row has to stay last.
        this.dialogLayout.addView(this.adLayout);
        this.dialogLayout.addView(this.bottomSpacer);
        this.dialogLayout.addView(this.titleView);
        this.dialogLayout.addView(this.topSpacer);
        this.dialogLayout.addView(linearLayout);
        this.rootLayout.addView(this.dialogLayout);
    }
    
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // A new LayoutParams replaces the window attributes as a whole. Its defaults make the
        // window match the parent in both directions, and the only flag set is dim-behind, at a
        // light 0.1.
        final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.1f;
        this.getWindow().setAttributes(attributes);
        this.dialogLayout.setBackground(this.createTopCornerDrawable(this.rootBgColor));
        this.titleView.setTextColor(this.textColor);
        this.topSpacer.setBackgroundColor(this.dividerColor);
        this.bottomSpacer.setBackgroundColor(this.dividerColor);
        // Pressed and selected text uses pressedTextColor and every other state uses textColor.
        // Both start with the same value, so by default the text color does not change on press.
        final ColorStateList colorStateList = new ColorStateList(this.buttonStates, new int[] { this.pressedTextColor, this.pressedTextColor, this.textColor });
        this.cancelButton.setTextColor(colorStateList);
        // The left button's background rounds only its bottom-left corner. It uses pressedBgColor
        // when pressed or selected and rootBgColor otherwise, with the empty state added last as
        // the fallback.
        final StateListDrawable background = new StateListDrawable();
        background.addState(new int[] { android.R.attr.state_pressed }, this.createBottomLeftDrawable(this.pressedBgColor));
        background.addState(new int[] { android.R.attr.state_selected }, this.createBottomLeftDrawable(this.pressedBgColor));
        background.addState(new int[0], this.createBottomLeftDrawable(this.rootBgColor));
        this.cancelButton.setBackground(background);
        this.divider.setBackgroundColor(this.dividerColor);
        this.confirmButton.setTextColor(colorStateList);
        // Same state list for the right button, with only its bottom-right corner rounded.
        final StateListDrawable background2 = new StateListDrawable();
        background2.addState(new int[] { android.R.attr.state_pressed }, this.createBottomRightDrawable(this.pressedBgColor));
        background2.addState(new int[] { android.R.attr.state_selected }, this.createBottomRightDrawable(this.pressedBgColor));
        background2.addState(new int[0], this.createBottomRightDrawable(this.rootBgColor));
        this.confirmButton.setBackground(background2);
        this.titleView.setText(this.title);
        this.cancelButton.setText(this.cancelLabel);
        this.confirmButton.setText(this.confirmLabel);
        // The content view is set only after all styling is applied.
        this.setContentView(this.rootLayout);
    }
    
    /**
     * Puts the dialog back in its no-ad form: 250 dp wide, 20 dp title padding, empty ad slot and
     * hidden spacer. The ad view is released and dropped so a later show never reuses it.
     */
    public final void resetDialog() {
        this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), LinearLayout.LayoutParams.WRAP_CONTENT));
        this.titleView.setPadding(0, this.dp(20), 0, this.dp(20));
        this.adLayout.removeAllViews();
        if (this.adView != null) {
            this.adView.release();
            this.adView = null;
        }
        this.bottomSpacer.setVisibility(View.GONE);
    }
    
    /**
     * Only adMode 21 creates an AdView2 and treats the data as a JSONObject. With any other mode
     * adView is still null after the reset, so the load call throws, the catch records failure and
     * no ad is kept.
     */
    public void loadAd(final int adMode, final Object adData, final String mediaKey) {
        this.resetDialog();
        AdLogger.getInstance().logDebug(ExitDialog.class, "adMode : " + adMode + ", data : " + String.valueOf(adData));
        boolean loadAdData;
        if (adData != null) {
            loadAdData = true;
            try {
                JSONObject json = null;
                if (adMode == 21) {
                    this.adView = new AdView2(this.context, mediaKey);
                    json = (JSONObject)adData;
                }
                loadAdData = this.adView.loadAdData(json);
            }
            catch (Exception ex) {
                loadAdData = false;
            }
        }
        else {
            // With null data nothing is loaded, so adView stays null from the reset and show()
            // lays out the plain dialog.
            loadAdData = false;
        }
        // On failure any view created here is released, so show() treats the dialog as having no
        // ad.
        if (!loadAdData && this.adView != null) {
            this.adView.release();
            this.adView = null;
        }
    }
    
    /**
     * Chooses the layout just before display. With ads disabled, or in any orientation but
     * portrait, the dialog is a fixed 250 dp wide and the ad is not attached; a loaded view then
     * stays detached until dismiss releases it. Only portrait with a loaded ad lets the dialog
     * wrap the ad's width.
     */
    public void show() {
        final Configuration configuration = this.getContext().getResources().getConfiguration();
        int bottomSpacerVisibility;
        if (!AdConfigManager.getInstance().isAdEnabled(this.context)) {
            this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), LinearLayout.LayoutParams.WRAP_CONTENT));
            bottomSpacerVisibility = View.GONE;
        }
        else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (this.adView != null) {
                this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            else {
                this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            if (this.adView != null) {
                // The title padding is cut from 20 dp to 8 dp to leave room for the ad.
                this.titleView.setPadding(0, this.dp(8), 0, this.dp(8));
                this.adLayout.addView(this.adView);
                this.adView.applyOffsetLayout(60, 120);
                this.adView.updateLayout();
                // A click on the ad dismisses the dialog, which through resetDialog also releases
                // this ad view.
                this.adView.setAdClickListener(new DismissClickListener(this));
                bottomSpacerVisibility = View.VISIBLE;
            }
            else {
                bottomSpacerVisibility = View.GONE;
            }
        }
        else {
            this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), LinearLayout.LayoutParams.WRAP_CONTENT));
            bottomSpacerVisibility = View.GONE;
        }
        // The spacer is VISIBLE only in the portrait-with-ad branch and GONE in every other
        // branch.
        this.bottomSpacer.setVisibility(bottomSpacerVisibility);
        super.show();
    }
    
    @Override
    public void dismiss() {
        // Resetting after the base dismiss releases the ad view every time the dialog closes,
        // whether by a button or by an ad click.
        super.dismiss();
        this.resetDialog();
    }
    
    /**
     * All eight radii are set, an x and y pair per corner in top-left, top-right, bottom-right,
     * bottom-left order, so every corner of the dialog body is rounded by 7 dp.
     */
    public ShapeDrawable createTopCornerDrawable(final int color) {
        final int dp = this.dp(7);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { dp, dp, dp, dp, dp, dp, dp, dp }, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
    
    public ShapeDrawable createBottomLeftDrawable(final int color) {
        final int dp = this.dp(7);
        // Only the last pair, the bottom-left corner, is rounded, to match the left button's place
        // in the dialog.
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, dp, dp }, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
    
    public ShapeDrawable createBottomRightDrawable(final int color) {
        final int dp = this.dp(7);
        // Only the third pair, the bottom-right corner, is rounded, to match the right button's
        // place.
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 0.0f, 0.0f, 0.0f, 0.0f, dp, dp, 0.0f, 0.0f }, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
    
    /**
     * Converts dp to pixels with the display density and truncates the result: at density 2.0
     * dp(7) gives 14 px, and at 1.5 it gives 10 (10.5 truncated).
     */
    public final int dp(final int n) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n, this.context.getResources().getDisplayMetrics());
    }
}
