/*
 * Click listener that opens the bound ad's clickUrl through AdBannerView.openUrl.
 */
package app.ads.banner;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
	public final AdBannerView adView;
	public ClickHandler(AdBannerView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		AdBannerView.openUrl(adView, adView.adData.clickUrl);
	}
}
