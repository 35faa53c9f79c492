/*
 * Handles the AdRequest result for one banner. On failure it removes the pending WebBannerView and
 * schedules the next ad. On success it moves currentView into previousView, parses the data and
 * passes it to that view's showAd. If parsing or showing throws, it also schedules the next ad.
 */
package misadex.ui.banner;

import app.ads.request.AdListener;

import ads.adlib.response.AdResponse;

import misadex.network.AdLogger;

import org.json.JSONObject;

public class BannerCallback implements AdListener
{
	public final MisadexBannerView banner;
	
    public BannerCallback(MisadexBannerView banner)
	{
    	this.banner = banner;
	}

    @Override
    public void onFailed(int reason)
    {
    	AdLogger.getInstance().logInfo(BannerCallback.class, "EB-onError:" + reason);
        // Any exception here is swallowed, so scheduleNext below still runs.
        try { banner.removeView(banner.currentView.get()); } catch (Exception e) {}
        
    	banner.scheduleNext();
    }

    @Override
    public void onLoaded(JSONObject data)
    {
        AdLogger.getInstance().logInfo(BannerCallback.class, "EB-onAdsLoaded:" + data);

        try
        {
            banner.previousView = banner.currentView;
            banner.currentView = null;

            AdResponse response = new AdResponse(data);
            banner.previousView.get().showAd(response);
        }
        catch (Exception e)
        {
            AdLogger.getInstance().logError(BannerCallback.class, e);
            banner.scheduleNext();
        }
    }
}
