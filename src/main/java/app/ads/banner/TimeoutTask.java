/*
 * Runs 500 ms after bind starts loading markup and finishes the banner unless loaded is set.
 */
package app.ads.banner;

public class TimeoutTask implements Runnable {
	public final AdBannerView adView;
	public TimeoutTask(AdBannerView adView) {
		this.adView = adView;
	}

	@Override
	public void run() {
		if (!adView.loaded) {
			// 로딩 타임아웃
			AdBannerView.finish(this.adView);
		}
	}
}
