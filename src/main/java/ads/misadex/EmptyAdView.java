package ads.misadex;

import android.content.Context;

public class EmptyAdView extends BaseAdView {

    /**
     * The adView argument is not kept. load shows nothing and reports it as shown (0), so the
     * rotation waits out the slot.
     */
    public EmptyAdView(SubMisadexAdView adView, Context context) {
        super(context);
    }

    @Override
    public void load() {
        if (handler != null) handler.sendEmptyMessage(0);
    }
}
