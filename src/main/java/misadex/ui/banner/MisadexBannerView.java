/*
 * Container that runs a chain of ad attempts for one slot. load resets adIndex, takes the slot key
 * from config and calls loadAd, which adds a hidden WebBannerView for the current adList entry and
 * starts the AdRequest. BannerCallback and WebBannerView then either show that banner or call
 * scheduleNext, whose AdvanceTask moves to the next entry or ends with notifyFailed. The loading
 * flag blocks overlapping loads until a banner is shown or the chain fails. Progress goes to
 * handler as message 1 on start, 0 when shown and -1 on failure.
 */
package misadex.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import ads.misadex.BaseAdView;
import ads.misadex.SubMisadexAdView;

import ad.config.AdConfigManager;

import misadex.network.AdLogger;

import misadex.ui.banner.web.WebBannerView;

import app.ads.request.AdManager;
import app.ads.request.AdRequest;
import app.ads.request.CacheEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;

public class MisadexBannerView extends BaseAdView
{
    public Context context = null;
    public AdRequest loader;
    /**
     * Set by load and cleared by notifyFailed or BannerWebViewClient.onPageFinished; while it is
     * true, load returns at once.
     */
    public boolean loading = false;

    /**
     * Holds the banner that received showAd; BannerCallback.onLoaded moves currentView here before
     * calling it.
     */
    public WeakReference<WebBannerView> previousView;
    public WeakReference<WebBannerView> currentView;
    public boolean houseAd;

	public SubMisadexAdView config = null;
    public String slotId;
    /**
     * When both are positive, loadAd sizes the banner and the request from them; zero means the
     * default 50dp height, or 250dp in adMode 2.
     */
    public int width=0;
    public int height=0;
	
	/**
	 * Index into adList; AdvanceTask increments it up to adList.size() - 1 and then reports
	 * failure instead.
	 */
	public int adIndex = 0;
	public ArrayList<String> adList = new ArrayList<String>();
	
    public MisadexBannerView(Context context, SubMisadexAdView config, boolean houseAd)
    {
        super(context);
        this.context = context;
        this.config = config;
        this.houseAd = houseAd;
        width = 0;
        height = 0;
        setup();
    }

    public MisadexBannerView(Context context, SubMisadexAdView config, int width, int height, boolean houseAd)
    {
    	super(context);
        this.context = context;
        this.config = config;
        this.houseAd = houseAd;
        this.width = width;
        this.height = height;
        setup();      
    }
    
    /**
     * Rebuilds adList from scratch and always ends with the single entry "20", the only code
     * loadAd turns into a WebBannerView.
     */
    private void buildAdList() {
    	this.adList.clear();
		
		if (width <= 0 || height <= 0) {
			boolean running = config.running;
		}
		
		this.adList.add("20");
		
		if (this.adList != null && this.adList.size() != 0) {
	        AdLogger.getInstance().logDebug(MisadexBannerView.class, "misadexAdList:" + this.adList.size());
	
	        for (int i = 0; i < this.adList.size(); i++) {
	            AdLogger.getInstance().logDebug(MisadexBannerView.class,"misadexAdList[" + i + "]:" + this.adList.get(i));
	        }
		}
    }
    
    /**
     * Called from both constructors. The AdRequest type is 1 when config.running is true and 0
     * otherwise; load replaces the listener set here on every call.
     */
    public final void setup()
    {
        adIndex = 0;
    	buildAdList();
    	
    	setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        loader = new AdRequest(context);
        loader.type = config.running ? 1 : 0;
        loader.houseAd = houseAd;
        loader.listener = new BannerCallback(this);   
    }
  
	public void notifyFailed()
	{
		loading = false;
		// What -1 reports failure to the owner's handler; load sends 1 on start and
		// BannerWebViewClient sends 0 once a banner is shown.
		if (handler != null) handler.sendMessage(Message.obtain(handler, -1));
	}

    @Override public void load()
    {
        AdLogger.getInstance().logDebug(MisadexBannerView.class, "------------query banner-----------");
       
     	// A second call while a load is in flight is ignored rather than restarting the chain.
     	if (this.loading) {
     		return;
     	}
     	
    		this.loading = true;
    		adIndex = 0;
    		
    		if( config != null) {
    			this.slotId = config.misadexKey;
    		}
    	
        // slotId keeps its earlier value when config is null; if it was never set, the load fails
        // at once.
        if (slotId == null)
        {
        	this.notifyFailed();
            return;
        }
        
        loader.mediaKey = slotId;
        // onShow detaches the listener from the banner it released; a new load needs it again.
        loader.listener = new BannerCallback(this);

        // Only the reference is dropped here; the old view stays in the layout until
        // onPageFinished passes the other children to releaseView.
        if (currentView != null)
        {
            currentView.clear();
            currentView = null;
        }

        // Refills adList if it is empty, so the check below normally finds at least one entry.
        if (this.adList == null || this.adList.size() == 0) {
        		buildAdList();
        }
        
        if (this.adList != null && this.adList.size() != 0) {
        	    if(handler != null)
        	    {
        	    	handler.sendMessage(Message.obtain(handler, 1));
        	    }
    	    
    	    loadAd(adIndex);
    	    return;
        }

        this.notifyFailed();
    }
    
	/**
	 * Creates the WebBannerView for adList[index], adds it hidden and starts the request, and
	 * BannerCallback fills it later. Height in dp: width 320 with height 100 gives 100, no size
	 * gives 50, and adMode 2 forces 250 even with a size. A bad index or a non-numeric entry lands
	 * in the catch and fails the chain.
	 */
	public final void loadAd(int index)
	{
        try
        {
        	//배너높이
        	int h = 50;
        	
            if(width > 0 && height > 0){
            	h = height;
            }
            else{
            	h = 50;
            }
            
            if(config.adMode ==  2) {
            	h = 250;
            }
            
            int network = Integer.parseInt(this.adList.get(index));
            
            if ( network == 20) {
            		// An explicit size wins over adMode. Otherwise adType 3 makes the view 300x250
            		// and adType 1 makes it 320x50.
            		if (width != 0 && height != 0)
                {
                    currentView = new WeakReference<WebBannerView>(new WebBannerView(this, context, this.slotId, width, height));
                }
            		else
            		{
            			if (config.adMode == 2)
            			{
            				currentView = new WeakReference<WebBannerView>(new WebBannerView(this, context, this.slotId, 3));
            			}
            			else
            			{
            				currentView = new WeakReference<WebBannerView>(new WebBannerView(this, context, this.slotId, 1));
            			}
                }
            }
            else {
            		this.notifyFailed();
            		return;
            }
            
        	// The new view is held only weakly until addView below, so an empty reference ends the
        	// attempt.
        	if (currentView.get() == null) {
        			this.notifyFailed();
            		return;        		
        	}
        	
        	//-- 배너높이 설정
            currentView.get().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdConfigManager.getInstance().dpToPx(this.context, h)));
            // Stays invisible until BannerWebViewClient.onPageFinished reveals it.
            currentView.get().setVisibility(View.INVISIBLE);
            this.addView(currentView.get());
            
            //-- web로드
            if (width != 0 && height != 0)
            {
                // The request type mirrors the view: 1 with an explicit size, 3 in adMode 2,
                // otherwise 1 with 0x0.
                loader.load(1, width, height);
            }
            else
            {
            	   if (config.adMode == 2) {
            		   loader.load(3, 0, 0);           		   
            	   }
            	   else {
            		   loader.load(1, 0, 0);
            	   }
            }
        }
        catch (Exception ex)
        {
            AdLogger.getInstance().logError(MisadexBannerView.class, ex);
           	notifyFailed();	
        }
    }

    /**
     * Posting makes the next attempt run after the current callback returns instead of nested
     * inside it.
     */
    public void scheduleNext()
    {
    	//-- 굳이 다시 UI쓰레드에서 동작할 필요성이 있는지 확인
        new Handler(Looper.getMainLooper()).post(new AdvanceTask(this));
    }

    /**
     * Drops both banner references, then detaches the listener and clears the AdManager cache.
     * Each part has its own try, so a failure in the first does not skip the second.
     */
    @Override public void onShow()
    {
        try
        {
            if (previousView != null)
            {
                previousView.clear();
                previousView = null;
            }
            if (currentView != null)
            {
                currentView.clear();
                currentView = null;
            }
        }
        catch (Exception ignored) { }
        try {
            if (loader != null) {
                loader.listener = null;
                AdManager manager = AdManager.getInstance();
                Hashtable<String, CacheEntry> cache = manager.cache;
                if (cache != null) {
                    // This empties the whole shared AdManager cache, not only the entries for this
                    // slot.
                    cache.clear();
                }
            }
        }
        catch (Exception ignored) { }

    }

    @Override
    public void onHide()
    {
        // 숨김 시 이전 배너에 대한 별도 처리는 없음
    }

    @Override
    public void onRefresh()
    {
        try
        {
            // Only previousView, the banner that received showAd, has its click flag reset.
            if (previousView != null && previousView.get() != null) {
            		previousView.get().clicked = false;
            }
        }
        catch (Exception ignored) { }
    }
}
