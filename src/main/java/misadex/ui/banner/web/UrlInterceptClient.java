package misadex.ui.banner.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.config.AdConfigManager;

import misadex.network.AdLogger;

/**
 * Url 제어 처리
 */
public class UrlInterceptClient extends WebViewClient
{
	public final PopupChromeClient owner;

	public UrlInterceptClient(PopupChromeClient owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		AdLogger.getInstance().logDebug(UrlInterceptClient.class, "shouldOverrideUrlLoading - url:" + url);
		try
		{
			if (view != null) view.stopLoading();
			// Every navigation in the popup is stopped and passed to openUrl. The banner's
			// clicked flag lets only the first successful click notify the parent.
			if (AdConfigManager.getInstance().openUrl(owner.owner.context, url, owner.owner.adUnitId) && !owner.owner.clicked)
			{
				owner.owner.clicked = true;
				owner.owner.parent.notifyHandler();
			}
		}
		catch (Exception ignored) {}
		// Returning true keeps the popup from loading the URL itself.
		return true;
	}
}
