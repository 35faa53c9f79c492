/*
 * Posted by showAd 4000 ms ahead. If the WebView is gone or still not visible by then,
 * onPageFinished has not shown the banner, so it falls back to the next ad.
 */
package misadex.ui.banner.web;

import android.view.View;

import misadex.network.AdLogger;

/**
 * WebView Laoding Ping TimeOut Task
 */
public class LoadTimeoutTask implements Runnable
{
	public final WebBannerView owner;

	public LoadTimeoutTask(WebBannerView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (owner.webView == null || owner.webView.get() == null || owner.webView.get().getVisibility() != View.VISIBLE)
		{
			AdLogger.getInstance().logDebug(LoadTimeoutTask.class, "Webview loading time is delayed.");
			owner.fallback();
		}
	}
}
