/*
 * Posted on the main looper by scheduleNext. It loads the next adList entry, or calls notifyFailed
 * once the list is used up.
 */
package misadex.ui.banner;

/**
 * 다음광고 표출 Task
 */
public class AdvanceTask implements Runnable
{
	public final MisadexBannerView banner;

	public AdvanceTask(MisadexBannerView banner)
	{
		this.banner = banner;
	}

	@Override
	public void run()
	{
		if (banner.adIndex < banner.adList.size() - 1)
		{
			banner.loadAd(++banner.adIndex);
		}
		else
		{
			banner.notifyFailed();
		}
	}
}
