/*
 * Runs an interstitial ad slot for one media key. onAttach applies the saved config, refetches it
 * when it is stale, and may queue a start ad. onPlatformSelected turns a schedule JSON into banner
 * slots, dialog policies and the ordered platformKeys list. loadNextInterstitial walks
 * platformKeys from selectedIndex, asking each platform for an ad through InterstitialPreloader or
 * a reflected loadInterstitial method. showInterstitial then opens MisadexDialogActivity for the
 * held configJson. Two Timers are shared state, the refresh timer (RefreshTask) and refreshTimer
 * (ImpressionTask), and each is stopped before it is recreated.
 */
package ads.misadex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mocoplex.misadex.MisadexDialogActivity;

import ad.config.AdConfigManager;
import ad.config.ReloadHandler;
import ad.config.StartAdRunnable;
import ad.config.StartDialogHandler;
import g.e.a.l0.interstitial.InterstitialPreloader;
import ads.dialog.AdPolicyItem;
import ads.dialog.AdPolicyStore;
import misadex.network.AdLogger;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interstitial ad logic.
 */
public class InterstitialAdView extends SubMisadexAdView {

    public InterstitialAdView(String mediaKey) {
        super();
        // misadexKey is the key under which every config value below is read and saved.
        misadexKey = mediaKey;
    }

    @Override
    public void onAttach(Context context) {
        AdConfigManager config = AdConfigManager.getInstance();
        // Only the view registered as AdConfigManager's current view puts its start-dialog handler
        // into the shared AdPolicyStore.
        if (config.currentView != null && config.currentView == this) {
            AdPolicyStore.getInstance().startHandler = new StartDialogHandler(config, this, context);
        }

        // Apply the saved config and fetch a new one when it is out of date.
        AdConfigManager loadConfig = AdConfigManager.getInstance();
        String mediaKey = misadexKey;
        try {
            if (mediaKey != null && !mediaKey.equals("")) {
                String savedConfig;
                if (!mediaKey.equals("")) {
                    // An empty string stands for no saved config, and every later step tests for
                    // it.
                    savedConfig = loadConfig.getString(context, "config_data", mediaKey);
                } else {
                    savedConfig = "";
                }
                AdLogger.getInstance().logDebug(loadConfig.getClass(), mediaKey + " - saved config data : " + savedConfig);

                if (!savedConfig.equals("")) {
                    try {
                        JSONObject savedObject = new JSONObject(savedConfig);
                        AdConfigManager.getInstance().applyConfig(context, savedObject, mediaKey, this);
                    } catch (JSONException e) {
                    }
                    // The JSON is parsed a second time in its own try, so a JSONException from
                    // applyConfig does not skip the xschedule step.
                    try {
                        JSONObject savedObject = new JSONObject(savedConfig);
                        if (!savedObject.isNull("xschedule")) {
                            // The schedule string rebuilds slots, policies and platform keys
                            // through onPlatformSelected.
                            onPlatformSelected(savedObject.getString("xschedule"));
                        }
                    } catch (Exception e) {
                    }
                }

                long updateTime = AdConfigManager.getInstance().getLong(context, "config_data_utime", mediaKey);
                long interval = AdConfigManager.getInstance().getLong(context, "config_data_interval", mediaKey);
                // The interval is in seconds. Values outside 1..3600 fall back to 600, which is
                // ten minutes.
                if (interval <= 0 || interval > 3600) {
                    interval = 600;
                }

                boolean upToDate = false;
                if (!savedConfig.equals("") && updateTime > 0) {
                    // Example: with an interval of 600, a config saved 500 s ago gives updateTime
                    // > now − 600000 ms, so it counts as fresh. One saved 700 s ago does not.
                    if (updateTime > new Date().getTime() - interval * 1000) {
                        AdLogger.getInstance().logDebug(loadConfig.getClass(), "Already you got config information.");
                        upToDate = true;
                    } else {
                        AdLogger.getInstance().logDebug(loadConfig.getClass(), "You need to get config information.");
                    }
                }

                // A missing saved config or a zero update time also leaves upToDate false, so a
                // fetch starts and its result goes to ReloadHandler.
                if (!upToDate) {
                    ReloadHandler callback = new ReloadHandler(loadConfig, context, mediaKey, this);
                    AdConfigManager.getInstance().loadConfig(context, mediaKey, this, callback, false);
                }
            }
        } catch (Exception e) {
        }

        AdConfigManager startConfig = AdConfigManager.getInstance();
        try {
            if (startConfig.currentView != null && startConfig.currentView == this && startConfig.showOnStart) {
                if (canShowInterstitial()) {
                    AdPolicyStore store = AdPolicyStore.getInstance();
                    boolean available = false;
                    try {
                        // If the policies are not loaded yet, the exception counts as no "@start"
                        // position.
                        available = store.positions.contains("@start");
                    } catch (Exception e) {
                    }
                    if (available) {
                        // The no-argument Handler binds to the calling thread's Looper. Without
                        // one it throws, and the outer catch ends the start-ad step.
                        new android.os.Handler().postDelayed(new StartAdRunnable(startConfig, context, this), 500);
                    }
                } else {
                    if (uiHandler != null) {
                        // The what code -1 carries an error text to uiHandler.
                        Message m = Message.obtain(uiHandler, -1, "The first interstitial ad of today was already used.");
                        uiHandler.sendMessage(m);
                    }

                    AdLogger.getInstance().logInfo(InterstitialAdView.class, "DID_ERROR : The first interstitial ad of today was already used.");
                }
            }
        } catch (Exception e) {
        }

        // interstitialDelay is in seconds. If an interstitial was shown within that window, the
        // refresh timer starts again.
        if (wasShownRecently(AdConfigManager.getInstance().settings.interstitialDelay * 1000)) {
            startRefreshTimer();
        }
    }

    public void onResume(Context context) {
        synchronized (this) {
            try {
                // attached is cleared on resume and set in onPause.
                attached = false;
                // Only a scheduler that onPause stopped is restarted. startScheduler still returns
                // early unless hitCount and fillCount are positive.
                if (schedulerPaused) {
                    startScheduler();
                }
                schedulerPaused = false;
                startRefresh();
                this.context = context;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                try {
                    stopRefreshTimer();
                    reset();
                } catch (Exception e2) {
                    AdLogger.getInstance().logError(getClass(), e2);
                }
            } catch (Exception e) {
                AdLogger.getInstance().logError(getClass(), e);
            }
        }
    }

    public void onPause(Context context) {
        synchronized (this) {
            try {
                attached = true;
                schedulerPaused = true;

                // Each platform view gets onRefresh before refreshing and the scheduler stop.
                int size = platformViews.size();
                for (int i = 0; i < size; i++) {
                    platformViews.get(i).onRefresh();
                }

                // Only a finishing Activity releases and then detaches this view from
                // AdConfigManager.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    AdConfigManager.getInstance().releaseView(this, context);
                    AdConfigManager.getInstance().detachView(this, context);
                }

                stopRefresh();
                stopScheduler();
            } catch (Exception e) {
                AdLogger.getInstance().logError(getClass(), e);
            }
        }
    }

    public void destroy() {
        synchronized (this) {
            try {
                stopRefreshTimer();
                reset();

                context = null;
                stopScheduler();
                // hitCount set to 0 makes startScheduler a no-op until new counts arrive.
                hitCount = 0;
                fillCount = 0;
                errorCount = 0;
                responseJson = null;

                AdConfigManager config = AdConfigManager.getInstance();
                // currentView is cleared only when it still points to this view.
                if (config.currentView != null && config.currentView == this) {
                    config.currentView = null;
                }
            } catch (Exception e) {
                AdLogger.getInstance().logError(this.getClass(), e);
            }
        }
    }

    public final void startRefreshTimer() {
        // stopRefreshTimer always leaves timer null, so the block below runs on every call.
        stopRefreshTimer();

        if (timer == null) {
            lastFetchTime = new Date().getTime();

            timerTask = new RefreshTask(this);
            timer = new Timer();
            int settingsInterval = cacheSeconds = AdConfigManager.getInstance().settings.refreshSeconds;
            // RefreshTask runs at once, then every refreshSeconds seconds. A refreshSeconds of 0
            // or less makes Timer.schedule throw IllegalArgumentException.
            timer.schedule(timerTask, 0, settingsInterval * 1000);
        }
    }

    public void loadNextInterstitial(boolean useOwnCache, boolean refreshNearExpiry) {
        int platformCount = platformKeys.size();
        // An empty key list, or a selectedIndex past its end, ends the walk silently.
        if (platformCount <= 0) {
            return;
        }

        int index = selectedIndex;
        if (index >= platformCount) {
            return;
        }

        destroyed = false;
        String platformKey = platformKeys.get(index);
        Method loadMethod = null;

        if (platformKey.equals("7")) {
            // For key "7", randomInRange gives 1..100. With a skipPercent of 30, draws 31..100
            // skip to the next key, so the platform is tried about 30% of the time.
            int randomPercent = randomInRange(1, 100);
            int skipPercent = AdConfigManager.getInstance().settings.skipPercent;

            if (randomPercent > skipPercent) {
                selectedIndex = index + 1;
                loadNextInterstitial(useOwnCache, refreshNearExpiry);
                return;
            }
        } else if (!platformKey.equals("711")) {
            // Keys other than "7" and "711" need a class looked up by AdResourceManager.
            String channelName = AdResourceManager.getInstance().getPlatformClassName(platformKey);

            // An empty class name with no uiHandler falls to the else branch. There
            // Class.forName("") throws ClassNotFoundException and the method stays null.
            if (channelName.isEmpty() && uiHandler != null) {
                Message m = Message.obtain(uiHandler, -1, "[SubMisadexAdView BindPlatform Error] " + AdResourceManager.getInstance().getPlatformName(platformKey));
                uiHandler.sendMessage(m);
                loadMethod = null;
            } else {
                try {
                    Class<?> channelClass = Class.forName(channelName);
                    Class<?>[] params = new Class[]{Context.class, Handler.class, String.class};
                    // The platform class must declare a public loadInterstitial(Context, Handler,
                    // String). It is invoked below with this as the receiver.
                    loadMethod = channelClass.getMethod("loadInterstitial", params);
                } catch (ClassNotFoundException e) {
                    AdLogger.getInstance().logError(InterstitialAdView.class, e);
                    loadMethod = null;
                } catch (NoSuchMethodException e) {
                    AdLogger.getInstance().logError(this.getClass(), e);
                    loadMethod = null;
                }
                if (loadMethod == null && uiHandler != null) {
                    Message m = Message.obtain(uiHandler, -1, "[SubMisadexAdView Empty] " + AdResourceManager.getInstance().getPlatformName(platformKey));
                    uiHandler.sendMessage(m);
                }
            }

            // An unusable platform is skipped by advancing the index and recursing at once.
            if (loadMethod == null) {
                selectedIndex = index + 1;
                loadNextInterstitial(useOwnCache, refreshNearExpiry);
                return;
            }
        }

        PlatformCallback callback = new PlatformCallback(this, useOwnCache, refreshNearExpiry);
        // With no context the method returns before advancing selectedIndex, so the next call
        // retries the same key.
        if (context == null) {
            return;
        }

        try {
            if (platformKey.equals("7")) {
                // The two preloader variants differ only in the fourth constructor flag.
                InterstitialPreloader ad = new InterstitialPreloader(context, this, false, false, false);
                ad.requestAd(callback);
            } else if (platformKey.equals("711")) {
                InterstitialPreloader ad = new InterstitialPreloader(context, this, false, true, false);
                ad.requestAd(callback);
            } else {
                Object[] parameters = new Object[]{context, callback, misadexKey};
                loadMethod.invoke(this, parameters);
            }
        } catch (Exception e) {
            // A failed request is only logged, and the index still moves past it.
            AdLogger.getInstance().logInfo(InterstitialAdView.class, "[mIntersTask] nextInterstitial : " + String.valueOf(e));
        }

        // The next call starts with the following key.
        selectedIndex = index + 1;
    }

    // Interstitial 광고를 정해진 시간 이내에 보여준 적이 있는지 체크.
    public final boolean wasShownRecently(long millis) {
        try {
            long currentTime = new Date().getTime();
            // Reads the time that showInterstitial saves under "showInterstitial_date". Example:
            // millis 30000 and a show 20 s ago returns true. Any read failure returns false.
            long showTime = AdConfigManager.getInstance().getLong(context, "showInterstitial_date", misadexKey);
            // showTime이 0이면 showInterstitial() 함수를 실행한 적이 없음.
            if (showTime > 0) {
                // millis 이내에 광고를 보여준 경우에 true
                if (currentTime - showTime < millis) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    // dialogKey: @start || key
    public boolean showDialogAd(Context context, String dialogKey) {
        AdPolicyStore adPolicyStore = AdPolicyStore.getInstance();
        // Items under dialogKey are tried in order. The first one that passes all checks opens a
        // dialog, so a call opens at most one.
        ArrayList<AdPolicyItem> alist = adPolicyStore.items.get(dialogKey);
        boolean rval = false;

        if( alist != null ) {
            for( int ii=0; ii<alist.size(); ii++) {

                int userLevel = AdResourceManager.getInstance().userLevel;
                AdPolicyItem pi = alist.get(ii);
                String dialogId = pi.adId;
                String userCondition = pi.condition;

                boolean conditionMet = false;
                // "<" and ">" parse the number from index 2 and "=" from index 1. Example: "<=5"
                // gives maxValue 5, so userLevel 3 passes. A parse failure leaves -1. An empty
                // condition makes substring(0,1) throw out of this method.
                if( userCondition.substring(0,1).equals("x") ) conditionMet = true;
                else if(userCondition.substring(0,1).equals("<") ) {
                    int maxValue = -1;
                    try {
                        maxValue = Integer.parseInt(userCondition.substring(2));
                    } catch(Exception e) {
                    }
                    if( userLevel <= maxValue ) conditionMet = true;
                } else if(userCondition.substring(0,1).equals(">") ) {
                    int minValue = -1;
                    try {
                        minValue = Integer.parseInt(userCondition.substring(2));
                    } catch(Exception e) {
                    }
                    if( userLevel >= minValue ) conditionMet = true;
                } else if(userCondition.substring(0,1).equals("=") ) {
                    int exactValue = -1;
                    try {
                        exactValue = Integer.parseInt(userCondition.substring(1));
                    } catch(Exception e) {
                    }
                    if( userLevel == exactValue ) conditionMet = true;
                }

                // The limit check reads the count through the context argument. The increment
                // below uses this view's own context.
                if( conditionMet == true
                    && adPolicyStore.getShownCount(context, dialogId) < pi.limit
                    && randomInRange(1, 100) <= pi.percent // percent % 확률로 실행
                    && AdResourceManager.getInstance().isDialogAllowed(pi.adId)) {
                    // Dialog를 화면에 표시한다.
                    String shownId = pi.adId;
                    Context viewContext = this.context;
                    if (viewContext != null) {
                        AdPolicyStore countStore = AdPolicyStore.getInstance();
                        int shownCount = countStore.getShownCount(viewContext, shownId);
                        // A count of -1 is not incremented.
                        if (shownCount != -1) {
                            countStore.setShownCount(viewContext, shownId, shownCount + 1);
                        }

                        Bundle dialogBundle = new Bundle();
                        dialogBundle.putString("type", "dialog");
                        dialogBundle.putString("did", shownId);

                        Intent dialogIntent = new Intent(viewContext, MisadexDialogActivity.class);
                        dialogIntent.putExtras(dialogBundle);
                        viewContext.startActivity(dialogIntent);
                    }
                    // Without a view context no dialog opens, yet true is still returned and the
                    // loop stops.
                    rval = true;
                    break;
                }
            }
        }
        return rval;
    }

    @Override
    public void onPlatformSelected(String schedule) {
        try {
            JSONObject schedObject = new JSONObject(schedule);
            // The current time is stamped into the schedule as "now" before it is saved under
            // "sch".
            schedObject.put("now", (new Date()).getTime());
            String schedData = schedObject.toString();

            // the "setting" value has to be a valid JSON array: the banner slots {"id", "sec"}
            JSONArray setting = new JSONArray(schedObject.getString("setting"));
            adSlots.clear();
            for (int i = 0; i < setting.length(); i++) {
                JSONObject entry = setting.optJSONObject(i);
                if (entry == null) continue;
                AdItem slot = new AdItem();
                // A missing "id" becomes "-1" and a missing "sec" becomes 0.
                slot.adId = entry.optString("id", "-1");
                slot.adPriority = entry.optInt("sec");
                adSlots.add(slot);
            }
            AdConfigManager.getInstance().saveConfigValue(context, "sch", misadexKey, schedData);

            try {
                // "isetting" is saved as "isch". The restart step below reads it back as the
                // platform key array.
                String isch = schedObject.getString("isetting");
                AdConfigManager.getInstance().saveConfigValue(context, "isch", misadexKey, isch);
            } catch(Exception e) {
                // Do Nothing
            }

            // If there is no "inters" policy, use "".
            try {
                String adInters = schedObject.getString("inters");
                AdPolicyStore.getInstance().load(adInters);
            } catch(Exception e) {
                AdPolicyStore.getInstance().load("");
            }

            // A missing "dlg" throws into the outer catch and skips dialog handling. The restart
            // step after the try still runs.
            String dSchedName = schedObject.getString("dlg");
            if (dSchedName.equals("") == false) {
                AdResourceManager.getInstance().dialogUrl = schedObject.getString("dlg_url");
                String dCampaign = AdConfigManager.getInstance().getString(context, "campaign", misadexKey);
                // New dialog data is fetched on its own thread when no campaign is saved or the
                // name changed. Otherwise the stored policies are kept.
                if (dCampaign.equals("") || dSchedName.equals(dCampaign) == false) {
                    AdResourceManager adResourceManager = AdResourceManager.getInstance();
                    Thread dialogTask = new Thread(new DialogFetchTask(adResourceManager, misadexKey, dSchedName, adResourceManager.dialogUrl));
                    dialogTask.start();
                } else {
                    AdPolicyStore.getInstance().store(context, misadexKey, false);
                }
            }
        } catch (Exception ex) {
        }

        autoRefresh = false;

        // destroyed is the only trigger for a restart. Example: an isch of ["7","711"] gives
        // platformKeys [7, 711] and selectedIndex 0. A parse error keeps the keys added before it.
        if (destroyed) {
            destroyed = false;

            String isch = AdConfigManager.getInstance().getString(context, "isch", misadexKey);
            if (isch == null || isch.equals("")) {
                // An empty isch leaves destroyed set and the current key list unchanged.
                destroyed = true;
            } else {
                platformKeys.clear();
                selectedIndex = 0;
                try {
                    JSONArray array = new JSONArray(isch);

                    for (int i = 0; i < array.length(); i++) {
                        platformKeys.add(array.getString(i));
                    }
                } catch (JSONException e) {

                }
            }

            // selectedIndex restarts only when the keys were rebuilt; otherwise loading resumes
            // from its current value.
            loadNextInterstitial(initialized, loggingEnabled);
        }
    }

    // ----- Ad Handler -------------------------------------------------------------------------------------------------------------------------
    public boolean showInterstitial(String position) {
        // The show time is saved before any check, so even a refused call counts for
        // wasShownRecently.
        AdConfigManager.getInstance().saveConfigValue(context, "showInterstitial_date", misadexKey, (new Date()).getTime());

        // @start, @exit는 오늘 보여줄 수 있는 경우에만
        if (position != null && (position.equals("@start") || position.equals("@exit"))) {
            if(canShowInterstitial() == false) return false;
        }

        // 광고를 보여줄 수 없는 경우
        boolean result = false;
        if(context != null && AdConfigManager.getInstance().isAdEnabled(context) && configJson != null) {
            if (paused) {
                long requestDate = 0;
                try {
                    // A missing "adDate" leaves 0, so a paused view always drops its held ad.
                    requestDate = configJson.getLong("adDate");
                } catch (Exception xe) {
                }

                long now = (new Date()).getTime();

                // 10분이 지난 광고는 버린다.
                if ((now - requestDate) > 600000) {
                    configJson = null;
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }

        if (result == false) {
            // 광고를 보여주지 않고 바로 온 경우.
            if (configJson == null && position != null && !position.equals("@exit") && paused) {
                startRefreshTimer();
            }

            return false;
        }

        int adMode = 0;
        String adData = null;
        try {
            // Only adMode 21 passes "adData", as a JSON string. Other modes send null data.
            adMode = configJson.getInt("adMode");
            if(adMode == 21) {
                adData = configJson.getJSONObject("adData").toString();
            }
        } catch (Exception xe) {
        }

        result = false;
        try {
            if (paused && callbackHandler != null) {
                // A paused view tells callbackHandler, with what 1 and "ADLIBr", that an ad is
                // being shown.
                Message.obtain(callbackHandler, 1, "ADLIBr").sendToTarget();
            }

            // A context that is not an Activity returns false and keeps configJson.
            if (context instanceof Activity) {
                // configJson is cleared before launch, so later calls return false until a new ad
                // is stored.
                configJson = null;

                if (position != null && !position.equals("@exit") && paused) {
                    startRefreshTimer();
                }

                Bundle localBundle = new Bundle();

                localBundle.putString("type", "interstitial");
                localBundle.putBoolean("isFull", true);
                localBundle.putString("position", position);
                // "amc" carries this object's toString() text.
                localBundle.putString("amc", toString());
                localBundle.putBoolean("preload", true);
                localBundle.putString("mediaKey", misadexKey);
                localBundle.putInt("adMode", adMode);
                localBundle.putString("data", adData);

                Intent localIntent = new Intent(context, MisadexDialogActivity.class);
                localIntent.putExtras(localBundle);

                ((Activity) context).startActivity(localIntent);
                result = true;
            }
        } catch (Exception xe) {

        }

        return result;
    }

    public boolean canShowInterstitial() {
        boolean show = true;
        AdConfigManager config = AdConfigManager.getInstance();
        if( config.settings.displayOncePerDay == true ) {
            String lastDisplayDate = config.getString(context, "inters_display_date", misadexKey);
            // A stored value that is not 8 characters long is ignored, so showing is allowed.
            if (lastDisplayDate != null && 8 == lastDisplayDate.length()) {
                // The date is compared as yyyyMMdd in the device's default time zone.
                String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (lastDisplayDate.equals(currentDate)) {
                    show = false;
                }
            }
        }
        return show;
    }
    // ----- Ad Handler -------------------------------------------------------------------------------------------------------------------------

    public final int randomInRange(int min, int max) {
        Random rand = new Random();
        // Both ends are included: (1, 100) gives nextInt(100) + 1, which is 1..100.
        return rand.nextInt((max - min) + 1) + min;
    }

    public void stopRefreshTimer() {
        if (timer != null) {
            // This can be called when no timer exists, and timerTask is always cleared.
            timer.cancel();
            timer.purge();
            timer = null;
        }

        timerTask = null;
    }

    public final void startScheduler() {
        // The scheduler runs only after at least one hit and one fill have been counted.
        if (hitCount <= 0 || fillCount <= 0) {
            return;
        }

        // errorCount is the period in seconds, with a floor of 10. Example: 4 becomes 10, so
        // ImpressionTask runs at once and then every 10 s. The floor overwrites the field itself.
        if (errorCount < 10) {
            errorCount = 10;
        }

        stopScheduler();

        refreshTask = new ImpressionTask(this);
        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTask, 0, errorCount * 1000);
    }

    public final void stopScheduler() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }

        refreshTask = null;
    }
}
