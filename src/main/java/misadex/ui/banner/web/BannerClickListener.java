package misadex.ui.banner.web;

import android.view.View;

import ad.config.AdConfigManager;

/**
 * Click Listener
 */
public class BannerClickListener implements View.OnClickListener
{
	public final WebBannerView owner;
	public final String url;

	public BannerClickListener(WebBannerView owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			// openUrl runs on every tap. Only the first success while clicked is false
			// notifies the parent, and onRefresh resets the flag.
			if (AdConfigManager.getInstance().openUrl(owner.context, url, owner.adUnitId) && !owner.clicked)
			{
				owner.clicked = true;
				owner.parent.notifyHandler();
			}
		}
		catch (Exception ignored){ }
	}
}
