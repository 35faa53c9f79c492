/*
 * Base LinearLayout for ad views. Subclasses implement load() to start fetching an ad, and callers
 * set the key, platform name and vertical alignment through the public fields or the setters.
 * notifyHandler posts message code 2 to an optional Handler. onShow, onHide and onRefresh are
 * empty hooks for subclasses to override.
 */
package ads.misadex;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The parent class of the Misadex ad views. An Ad View should
 * implement the load method.
 */
public abstract class BaseAdView extends LinearLayout {
    public String misadexKey;
    public String platformName;
    /**
     * Optional receiver for notifyHandler; while it is null, notifications are silently dropped.
     */
    public Handler handler;
    public String vAlign = "top";
    public boolean hidden = false;

    public BaseAdView(Context context) {
        super(context, null);
    }

    public void notifyHandler() {
        if (handler != null) {
            // Message.obtain takes a pooled Message already targeted at this handler with what =
            // 2; the receiving handler decides what that code means.
            Message msg = Message.obtain(handler, 2);
            handler.sendMessage(msg);
        }
    }

    public void onShow() {
        // noop
    }

    public void onHide() {
        // noop
    }

    public void onRefresh() {
        // noop
    }

    /**
     * Starts loading the Ad.
     */
    public abstract void load();

    public String getMisadexKey() {
        return misadexKey;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setMisadexKey(String misadexKey) {
        this.misadexKey = misadexKey;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * Only "bottom" and "center" change gravity; any other value, including "top", keeps whatever
     * gravity was set before, and a null align throws NullPointerException at equals.
     */
    public void setVAlign(String align) {
        vAlign = align;
        if (vAlign.equals("bottom")) {
            this.setGravity(Gravity.BOTTOM);
        } else if (vAlign.equals("center")) {
            this.setGravity(Gravity.CENTER_VERTICAL);
        }
    }
}
