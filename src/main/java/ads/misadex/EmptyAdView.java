package ads.misadex;

import android.content.Context;

public class EmptyAdView extends BaseAdView {

    /**
     * The adView argument is not kept, and load does nothing.
     */
    public EmptyAdView(SubMisadexAdView adView, Context context) {
        super(context);
    }

    @Override
    public void load() {
    }
}
