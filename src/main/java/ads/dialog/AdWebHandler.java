package ads.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
                    if (this.owner.webViewRef.get() == null) {
                        this.owner.handler.sendEmptyMessage(10);
                        final AdPolicyStore storage = AdPolicyStore.getInstance();
                        final Context context = this.owner.getContext();
                        final String url = this.owner.url;
                        int remaining;
                        if ((remaining = storage.getShownCount(context, url)) > 0) {
                            storage.setShownCount(context, url, --remaining);
                        }
                        return;
                    }
                    final int dp = this.owner.dpToPx(this.owner.width);
                    final int dp2 = this.owner.dpToPx(this.owner.height);
                    this.owner.container.setLayoutParams(new LinearLayout.LayoutParams(dp + 12, dp2 + 12));
                    this.owner.webViewRef.get().setLayoutParams(new LinearLayout.LayoutParams(dp, dp2));
                    this.owner.setVisibility(0);
                    this.owner.setAnimation(this.owner.animationSet);
                    if (this.owner.height <= 0) {
                        if (this.owner.count < 2) {
                            final AdDialogView owner = this.owner;
                            ++owner.count;
                            this.owner.webViewRef.get().reload();
                            return;
                        }
                        this.owner.handler.sendEmptyMessage(10);
                        final AdPolicyStore storage2 = AdPolicyStore.getInstance();
                        final Context context2 = this.owner.getContext();
                        final String url2 = this.owner.url;
                        int remaining2;
                        if ((remaining2 = storage2.getShownCount(context2, url2)) > 0) {
                            storage2.setShownCount(context2, url2, --remaining2);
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
