/*
 * Reacts to two message codes for its owner view. Code 1 sizes and reveals the web view once a
 * height is known, and reloads the page while the height is not positive. Code 0 passes the width
 * and initial height into the page script. When the web view is gone or the reloads run out, it
 * sends code 10 to the owner's handler, the same code CloseRunnable sends. It then lowers the
 * stored shown count for the owner's url by one.
 */
package ads.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

public class AdWebHandler extends Handler
{
    public final AdDialogView owner;
    
    public AdWebHandler(final AdDialogView owner) {
        super();
        this.owner = owner;
    }
    
    public void handleMessage(final Message message) {
        switch (message.what) {
            default: {
                break;
            }
            case 1: {
                try {
                    // The web view is reached through a reference that can be cleared; with no
                    // view there is nothing to show, so the display is closed and one showing is
                    // handed back.
                    if (this.owner.webViewRef.get() == null) {
                        this.owner.handler.sendEmptyMessage(10);
                        final AdPolicyStore storage = AdPolicyStore.getInstance();
                        final Context context = this.owner.getContext();
                        final String url = this.owner.url;
                        int remaining;
                        // The count is lowered only while positive, so it never goes below zero: 1
                        // becomes 0, and 0 stays 0.
                        if ((remaining = storage.getShownCount(context, url)) > 0) {
                            storage.setShownCount(context, url, --remaining);
                        }
                        return;
                    }
                    final int widthPx = this.owner.dpToPx(this.owner.width);
                    final int heightPx = this.owner.dpToPx(this.owner.height);
                    // The container gets 12 extra pixels each way around the web view, e.g. a
                    // 300x100 px view sits in a 312x112 px container.
                    this.owner.container.setLayoutParams(new LinearLayout.LayoutParams(widthPx + 12, heightPx + 12));
                    this.owner.webViewRef.get().setLayoutParams(new LinearLayout.LayoutParams(widthPx, heightPx));
                    this.owner.setVisibility(View.VISIBLE);
                    this.owner.setAnimation(this.owner.animationSet);
                    // A height of zero or less means the page gave no usable size. count goes 0,
                    // 1, 2 over two reloads, and the third such message closes the view instead.
                    if (this.owner.height <= 0) {
                        if (this.owner.count < 2) {
                            ++this.owner.count;
                            this.owner.webViewRef.get().reload();
                            return;
                        }
                        this.owner.handler.sendEmptyMessage(10);
                        final AdPolicyStore storage = AdPolicyStore.getInstance();
                        final Context context = this.owner.getContext();
                        final String url = this.owner.url;
                        int remaining;
                        if ((remaining = storage.getShownCount(context, url)) > 0) {
                            storage.setShownCount(context, url, --remaining);
                            return;
                        }
                    }
                    break;
                }
                catch (Exception ex) {
                    break;
                }
            }
            case 0: {
                try {
                    if (this.owner.webViewRef.get() != null) {
                        // Any exception while calling into the page is swallowed by the catch, so
                        // nothing further happens.
                        this.owner.webViewRef.get().loadUrl("javascript:setWidthAndHeight(" + this.owner.width + "," + this.owner.initialHeight + ")");
                        return;
                    }
                    break;
                }
                catch (Exception ex2) {
                    break;
                }
            }
        }
    }
}
