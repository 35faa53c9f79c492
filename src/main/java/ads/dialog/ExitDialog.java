package ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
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
    public Context context;
    public LinearLayout rootLayout;
    public LinearLayout dialogLayout;
    public LinearLayout adLayout;
    public TextView titleView;
    public View topSpacer;
    public View bottomSpacer;
    public Button cancelButton;
    public View divider;
    public Button confirmButton;
    public AdView2 adView;
    public String title;
    public String cancelLabel;
    public String confirmLabel;
    public int rootBgColor;
    public int cancelBgColor;
    public int dividerColor;
    public int cancelTextColor;
    public int confirmTextColor;
    public int[][] buttonStates;
    public DialogCallback callback;
    
    public ExitDialog(final Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.adView = null;
        this.title = "Really want to Exit?";
        this.cancelLabel = "Cancel";
        this.confirmLabel = "Confirm";
        this.rootBgColor = -1;
        this.cancelBgColor = -5723992;
        this.dividerColor = -2105377;
        this.cancelTextColor = -12566464;
        this.confirmTextColor = -12566464;
        this.buttonStates = new int[][] { new int[] { 16842919 }, new int[] { 16842913 }, new int[0] };
        this.context = context;
        (this.rootLayout = new LinearLayout(context)).setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.rootLayout.setBackgroundColor(-671088640);
        this.rootLayout.setGravity(17);
        (this.dialogLayout = new LinearLayout(context)).setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.dialogLayout.setOrientation(1);
        (this.adLayout = new LinearLayout(context)).setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        (this.titleView = new TextView(context)).setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.titleView.setPadding(0, this.dp(20), 0, this.dp(20));
        this.titleView.setTextSize(1, 15.0f);
        this.titleView.setGravity(17);
        (this.topSpacer = new View(context)).setLayoutParams(new LinearLayout.LayoutParams(-1, this.dp(1)));
        (this.bottomSpacer = new View(context)).setLayoutParams(new LinearLayout.LayoutParams(-1, this.dp(1)));
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, this.dp(40)));
        linearLayout.setOrientation(0);
        (this.cancelButton = new Button(context)).setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        this.cancelButton.setTextSize(15.0f);
        this.cancelButton.setOnClickListener((View.OnClickListener)new ConfirmClickListener(this));
        (this.divider = (View)new DividerView(this, context)).setLayoutParams(new LinearLayout.LayoutParams(this.dp(1), -1, 0.0f));
        (this.confirmButton = new Button(context)).setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        this.confirmButton.setTextSize(15.0f);
        this.confirmButton.setOnClickListener((View.OnClickListener)new CancelClickListener(this));
        linearLayout.addView((View)this.cancelButton);
        linearLayout.addView(this.divider);
        linearLayout.addView((View)this.confirmButton);
        this.dialogLayout.addView((View)this.adLayout);
        this.dialogLayout.addView(this.bottomSpacer);
        this.dialogLayout.addView((View)this.titleView);
        this.dialogLayout.addView(this.topSpacer);
        this.dialogLayout.addView((View)linearLayout);
        this.rootLayout.addView((View)this.dialogLayout);
    }
    
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.flags = 2;
        attributes.dimAmount = 0.1f;
        this.getWindow().setAttributes(attributes);
        this.dialogLayout.setBackground(this.createTopCornerDrawable(this.rootBgColor));
        this.titleView.setTextColor(this.confirmTextColor);
        this.topSpacer.setBackgroundColor(this.dividerColor);
        this.bottomSpacer.setBackgroundColor(this.dividerColor);
        final ColorStateList colorStateList = new ColorStateList(this.buttonStates, new int[] { this.cancelTextColor, this.cancelTextColor, this.confirmTextColor });
        this.cancelButton.setTextColor(colorStateList);
        final StateListDrawable background = new StateListDrawable();
        background.addState(new int[] { 16842919 }, this.createBottomLeftDrawable(this.cancelBgColor));
        background.addState(new int[] { 16842913 }, this.createBottomLeftDrawable(this.cancelBgColor));
        background.addState(new int[0], this.createBottomLeftDrawable(this.rootBgColor));
        this.cancelButton.setBackground(background);
        this.divider.setBackgroundColor(this.dividerColor);
        this.confirmButton.setTextColor(colorStateList);
        final StateListDrawable background2 = new StateListDrawable();
        background2.addState(new int[] { 16842919 }, this.createBottomRightDrawable(this.cancelBgColor));
        background2.addState(new int[] { 16842913 }, this.createBottomRightDrawable(this.cancelBgColor));
        background2.addState(new int[0], this.createBottomRightDrawable(this.rootBgColor));
        this.confirmButton.setBackground(background2);
        this.titleView.setText((CharSequence)this.title);
        this.cancelButton.setText((CharSequence)this.cancelLabel);
        this.confirmButton.setText((CharSequence)this.confirmLabel);
        this.setContentView((View)this.rootLayout);
    }
    
    public final void resetDialog() {
        this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), -2));
        this.titleView.setPadding(0, this.dp(20), 0, this.dp(20));
        this.adLayout.removeAllViews();
        if (this.adView != null) {
            this.adView.release();
            this.adView = null;
        }
        this.bottomSpacer.setVisibility(8);
    }
    
    public void loadAd(final int n, final Object o, final String s) {
        this.resetDialog();
        AdLogger.getInstance().logDebug(ExitDialog.class, "adMode : " + n + ", data : " + String.valueOf(o));
        boolean loadAdData;
        if (o != null) {
            loadAdData = true;
            try {
                JSONObject json = null;
                if (n == 21) {
                    this.adView = new AdView2(this.context, s);
                    json = (JSONObject)o;
                }
                loadAdData = this.adView.loadAdData(json);
            }
            catch (Exception ex) {
                loadAdData = false;
            }
        }
        else {
            loadAdData = false;
        }
        if (!loadAdData && this.adView != null) {
            this.adView.release();
            this.adView = null;
        }
    }
    
    public void show() {
        final Configuration configuration = this.getContext().getResources().getConfiguration();
        int n;
        if (!AdConfigManager.getInstance().isAdEnabled(this.context)) {
            this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), -2));
            n = 8;
        }
        else if (configuration.orientation == 1) {
            if (this.adView != null) {
                this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            }
            else {
                this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), -2));
            }
            if (this.adView != null) {
                this.titleView.setPadding(0, this.dp(8), 0, this.dp(8));
                this.adLayout.addView((View)this.adView);
                this.adView.applyOffsetLayout(60, 120);
                this.adView.updateLayout();
                this.adView.setAdClickListener(new DismissClickListener(this));
                n = 0;
            }
            else {
                n = 8;
            }
        }
        else {
            this.dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(this.dp(250), -2));
            n = 8;
        }
        this.bottomSpacer.setVisibility(n);
        super.show();
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        this.resetDialog();
    }
    
    public ShapeDrawable createTopCornerDrawable(final int color) {
        final int dp = this.dp(7);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { (float)dp, (float)dp, (float)dp, (float)dp, (float)dp, (float)dp, (float)dp, (float)dp }, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
    
    public ShapeDrawable createBottomLeftDrawable(final int color) {
        final int dp = this.dp(7);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (float)dp, (float)dp }, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
    
    public ShapeDrawable createBottomRightDrawable(final int color) {
        final int dp = this.dp(7);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 0.0f, 0.0f, 0.0f, 0.0f, (float)dp, (float)dp, 0.0f, 0.0f }, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
    
    public final int dp(final int n) {
        return (int)TypedValue.applyDimension(1, (float)n, this.context.getResources().getDisplayMetrics());
    }
}
