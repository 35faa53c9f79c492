/*
 * Rotates ad platforms for one ad slot owner. requestNextAd takes the AdItem at platformIndex,
 * moves the index on (wrapping to 0) and posts the slot's numeric id to refreshHandler.
 * loadPlatform turns a platform key into a BaseAdView, installs a PlatformLoadHandler and calls
 * load(). On failure it calls forceRefresh, which moves straight to the next slot. Once failures
 * equal the slot count, it waits retryDelaySeconds. attach has to supply the context first;
 * without one, requestNextAd treats the device as offline.
 */
package ads.misadex;

import ad.config.AdConfig;
import ad.config.AdConfigManager;
import misadex.ui.banner.MisadexBannerView;
import ads.dialog.ExitDialog;
import misadex.network.AdLogger;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

abstract public class SubMisadexAdView {
	
	/**Context the view is attached to*/
	public Context context = null;
	
	/**
	 * update state
	 */
	public AnimationType state = AnimationType.NONE;
	
	public boolean running = false;
	
	/**
	 * With 2, loadPlatform builds reflected platform views through their (Context, int)
	 * constructor and passes 2. Any other value uses the (Context) constructor.
	 */
	public int adMode = 1;
		
	public Handler callbackHandler = null; 
	
	public Handler uiHandler = null;
	
	public boolean paused = false;
		
	/**Platform ID*/
	public String platformId = "-100";
	
	/**Current platform ID*/
	public String currentPlatformId = "-100";
	
	public BaseFrameView loader = null;
	
	/**
	 * Static, so failures from every instance add to one shared count. loadPlatform compares it
	 * with the current instance's adSlots size and sets it back to 0 when they are equal.
	 */
	public static int failedPlatformCount = 0;
	
	public int loadAttempts = 0; 
	
	/**
	 * Index into adSlots of the slot that requestNextAd uses next. It moves up by one after each
	 * request and wraps to 0 after the last slot.
	 */
	public int platformIndex = 0;
	
	/**
	 * Wall-clock milliseconds before which requestNextAd does nothing. A value of 0 lets the next
	 * call request at once.
	 */
	public long nextRequestTime = 0;
	
	/**Refresh time interval in milliseconds*/
	public long intervalMillis = 0;
	
	/**
	 * Every view that loadPlatform creates goes here. Reflected platforms are found again by class
	 * name so each class is built once.
	 */
	public ArrayList<BaseAdView> platformViews = new ArrayList<BaseAdView>();
	
	/**
	 * Advertising platform cache
	 */
	public Hashtable<String, BaseAdView> platformViewCache = new Hashtable<String, BaseAdView>();
	
	/**MisaDexKey */
	public String misadexKey = null;
	
	public View adView = null;
	
	public boolean autoRefresh = false;

	public ArrayList<AdItem> adSlots = new ArrayList<AdItem>();
	
	public ArrayList<String> platformKeys = new ArrayList<String>();
	
	public int selectedIndex = -1;
	
	public Timer refreshTimer = null;
	public TimerTask refreshTask = null;
	
	/**
	 * Set by startRefresh and interrupted and cleared by stopRefresh, so a non-null value means
	 * rotation is running.
	 */
	public AdWorkerThread refreshThread = null;
	
	public int maxRetry = 1;
	public int hitCount = 0;
	public int fillCount = 0;
	public int errorCount = 0;
	public Handler adHandler = null;
    
    public Handler listenerHandler = null;
    
    public boolean initialized = true;
    public boolean loggingEnabled = false;
    
    public boolean visible = false;
    public int cacheSeconds = 600;
    public JSONObject configJson = null; 
    public Timer timer = null;
    public TimerTask timerTask = null;
    public long lastFetchTime = 0;
	public JSONObject responseJson = null;
	/**
	 * Pause after every slot has failed. With 10, nextRequestTime becomes now + 10000 ms.
	 */
	public long retryDelaySeconds = 10;
	public Handler timeoutHandler = null;
	/**
	 * When width and height are both non-zero, banner views are built with this explicit size.
	 */
	public int widthPx = 0;
	public int heightPx = 0;
	/**
	 * When false, rotation stops as soon as a request wraps platformIndex back to 0, so every slot
	 * is tried once.
	 */
	public boolean refreshOnWrap = true;
	public ExitDialog exitDialog = null;
	public int networkErrorCount = 0;
	
	/**true while no interstitial is loaded or loading, so the next schedule loads one*/
	public boolean destroyed = true;
	public boolean attached = false; 
	/**Server request interval in seconds; 0 uses intervalMillis*/
	public int requestInterval = 0;
	public boolean schedulerPaused = false;
	
	public abstract void onAttach(Context context);
	public abstract void onPlatformSelected(String id);
	
    public AdConfig statsCollector = new AdConfig();
    /**
     * Receives the chosen slot's adId as the message's what code.
     */
    public Handler refreshHandler = new AdMessageHandler(this);
        
    /**
     * Interrupts and drops the rotation thread so that startRefresh can create a new one. For
     * platforms other than "7" and "711" it also clears nextRequestTime, so a restart does not
     * wait.
     */
    public void stopRefresh() {
    	try {
			 if(!platformId.equals("7") && !platformId.equals("711")) nextRequestTime = 0;
		 } catch(Exception ex) {
			 nextRequestTime = 0;
		 }
		 if(refreshThread != null) {
			 refreshThread.interrupt();
			 refreshThread = null;
		 }
    }
    
    /**Starts the rotation thread over adSlots, once.*/
    public void startRefresh() {
    	// Does nothing while a thread already exists or while adSlots is empty.
    	if(refreshThread == null && adSlots.size() > 0) {
    		refreshThread = new RotationThread(this);
    		refreshThread.start();
    	}
    }
    
    /**ad platform Pause*/
    public void pauseAllPlatforms() {
    	int size = platformViews.size();
		for(int i = 0; i < size; i++){
			BaseAdView adView = platformViews.get(i);
			adView.onRefresh();
		}
    }
	
	/**
	 * Detaches hidden views from their parents and un-hides them, calls onShow on every view and
	 * empties both view collections. It then returns the ids, index and timing to their defaults.
	 * refreshThread and adSlots are left unchanged.
	 */
	public void reset() {
		int size = platformViews.size();
		for(int i = 0; i < size; i++){
			BaseAdView adView = platformViews.get(i);
			// remove from view
			if(adView.hidden) {
				ViewGroup parent = (ViewGroup) adView.getParent();
				if(parent != null) parent.removeView(adView);
				adView.hidden = false;
			}
			adView.onShow();
		}
		platformViews.clear();
		platformViewCache.clear();
		platformId = "-100";
		currentPlatformId = "-100";
		platformIndex = 0;
		nextRequestTime = 0;
		intervalMillis = 0;
	}
	
	/**
	 * Runs only once nextRequestTime has passed. Example: with 3 slots, platformIndex 2 and an
	 * adPriority of 30, intervalMillis becomes 30000, platformIndex wraps to 0 and nextRequestTime
	 * becomes now + 30000.
	 */
	private void requestNextAd() {
		Date now = new Date();
		long time = now.getTime();
		if(time >= nextRequestTime) {
			 int index = this.platformIndex;
			 boolean connected;
			 try {
				 // A null context or a failed lookup throws here and is caught, so the device
				 // counts as offline.
				 connected = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
			 } catch(Exception ex) {
				 AdLogger.getInstance().logError(AdConfigManager.class, ex);
				 connected = false;
			 }
			 if(!connected) {
				 networkErrorCount++;
				 // When offline, networkErrorCount goes up by one, the listener gets what -1 with
				 // "Network Error", and the next try comes 5 s later.
				 nextRequestTime = time + (5000);
				 if(listenerHandler != null) listenerHandler.sendMessage(Message.obtain(listenerHandler, -1, "Network Error"));
				 return;
			 }
			 // An index at or past the end, as after adSlots shrinks, only adds a 5 s delay.
			 // platformIndex is not reset here.
			 if(adSlots.size() <= index) {
				 nextRequestTime = time + (5000);
				 return;
			 }
			 if(adSlots.size() > index) {
				 AdItem slot = adSlots.get(index);
				 // adPriority is read as seconds, so 15 gives 15000 ms before the next slot.
				 intervalMillis = 1000 * slot.adPriority;
				 
				 if(adSlots.size() > (index + 1)) this.platformIndex = index + 1;
				 else this.platformIndex = 0;
				 nextRequestTime = time + intervalMillis;
				 
				 // adId must parse as an int, or Integer.parseInt throws NumberFormatException.
				 if(context != null) refreshHandler.sendEmptyMessage(Integer.parseInt(slot.adId));
				 if(!refreshOnWrap && this.platformIndex == 0) {
					stopRefresh();
				 }
			 } else {
				 this.platformIndex = 0;
			 }
		 }		
	}
	
	/**
	 * Bind platform
	 * 
	 */
	public static void loadPlatform(SubMisadexAdView view, String platformKey) {
		BaseAdView adView = null;
		AdLogger.getInstance().logDebug(view.getClass(), "loadPlatformCore : " + platformKey + " / " + view.platformIndex);
		String className = AdResourceManager.getInstance().getPlatformClassName(platformKey);
		// An empty class name means AdResourceManager has no platform for this key.
		if(className.equals("")) {
			 if(view.listenerHandler != null) view.listenerHandler.sendMessage(Message.obtain(view.listenerHandler, -1, "[SubMisadexAdView BindPlatform Error] " + AdResourceManager.getInstance().getPlatformName(platformKey)));
			 failedPlatformCount++;
			 // every platform failed: wait before the next round
			 if(failedPlatformCount == view.adSlots.size()) {
				 if(view.listenerHandler != null) view.listenerHandler.sendEmptyMessage(-2);
				 failedPlatformCount = 0;
				 Date now = new Date();
				 long time = now.getTime();
				 view.nextRequestTime = time + (view.retryDelaySeconds * 1000);
				 return;
			 }
		} else {			
			
			// Keys other than the built-in "7", "77", "-1" and "711" are loaded by reflection.
			if(!platformKey.equals("7") && !platformKey.equals("77") && !platformKey.equals("-1") && !platformKey.equals("711")) {
				
				int size = view.platformViews.size();
				for(int i = 0; i < size; i++){
					BaseAdView wView = view.platformViews.get(i);
					if(wView.getClass().getName().equals(className)) {
						adView = wView;
						break;
					}
				}
				
				if(adView == null) {
					try {	
						if(view.adMode == 2) adView = (BaseAdView) Class.forName(className).getConstructor(Context.class, int.class).newInstance(view.context, 2);
						else adView = (BaseAdView) Class.forName(className).getConstructor(Context.class).newInstance(view.context);
						if(adView != null) {
							view.platformViews.add(adView);
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				
			} else if(view.widthPx != 0 && view.heightPx != 0) {
				if(view.platformViewCache.containsKey(platformKey)) {
					adView = view.platformViewCache.get(platformKey);
				} else {
					try {	
    					if(platformKey.equals("7")) {
    						adView = new MisadexBannerView(view.context, view, view.widthPx, view.heightPx, false);
    					} else if(platformKey.equals("711")) {
    						adView = new MisadexBannerView(view.context, view, view.widthPx, view.heightPx, true);
    					} else if(platformKey.equals("-1")) {
    						adView = new EmptyAdView(view, view.context);
    					}
    					view.platformViewCache.put(platformKey, adView);
    					if(adView != null) {
    						view.platformViews.add(adView);
    					}
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {
				if(view.platformViewCache.containsKey(platformKey)) {
					adView = view.platformViewCache.get(platformKey);
				} else {
					try {	
    					if(platformKey.equals("7")) {
    						adView = new MisadexBannerView(view.context, view, false);
    					}
    					if(platformKey.equals("711")) {
    						adView = new MisadexBannerView(view.context, view, true);
    					} else if(platformKey.equals("-1")) {
    						adView = new EmptyAdView(view, view.context);
    					}
    					view.platformViewCache.put(platformKey, adView);
    					if(adView != null) {
    						view.platformViews.add(adView);
    					}
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}
						
			// The handler is installed before load() so that the view can report its result.
			// currentPlatformId is updated just before load() runs.
			if(adView != null) {
				adView.setMisadexKey(view.misadexKey);
				adView.setPlatformName(AdResourceManager.getInstance().getPlatformName(platformKey));
				try {
					adView.handler = new PlatformLoadHandler(view, platformKey, adView);
					view.currentPlatformId = platformKey;
		        	adView.load();
		        	return;
				} catch(Exception ex2) {
					ex2.printStackTrace();
					// reported as the platform's own failure, which moves the rotation on
					adView.handler.sendEmptyMessage(-1);
					return;
				}
			} else {
				if(view.listenerHandler != null) view.listenerHandler.sendMessage(Message.obtain(view.listenerHandler, -1, "[SubMisadexAdView Empty] " + AdResourceManager.getInstance().getPlatformName(platformKey)));
		    	failedPlatformCount++;
		    	// every platform failed: wait before the next round
		    	if(failedPlatformCount == view.adSlots.size()) {
		    		if(view.listenerHandler != null) view.listenerHandler.sendEmptyMessage(-2);
		    		failedPlatformCount = 0;
		    		Date now = new Date();
					long time = now.getTime();
					view.nextRequestTime = time + (view.retryDelaySeconds * 1000);
					return;
		    	}
			}
		}
		// Reached after a failure that did not use up every slot. The wait is cleared and the next
		// slot is requested at once.
		view.forceRefresh();
	}
	
	public void forceRefresh() {
		nextRequestTime = 0;
		requestNextAd();
	}
	
	/**
	 * Synchronized on this, so concurrent attach calls set context, register and call onAttach one
	 * at a time.
	 */
	public void attach(final Context context) {
		synchronized(this) {
			try {
				this.context = context;
				AdResourceManager resourceManager = AdResourceManager.getInstance();
				// A null context is not stopped here. The Settings lookup then throws into the
				// ignored catch, and register still runs with a null context.
				if(context != null) resourceManager.context = context.getApplicationContext();
				try {
					// the "show background ANRs" developer option turns on debug logging
					if(Settings.Secure.getInt(context.getContentResolver(), "anr_show_background", 0) > 0) AdLogger.enabled = true;
				} catch(Exception ignored) {
				}
				// Registration happens before onAttach, so subclasses can rely on it during
				// onAttach.
				AdConfigManager.getInstance().register(this, this.context);
				// onAttach runs only after misadexKey is set. Errors here are logged, not thrown.
				if(misadexKey != null) {
					onAttach(context);
				}
			} catch(Exception ex) {
				AdLogger.getInstance().logError(this.getClass(), ex);
			}
		}
	}
}
