/*
 * Checks the SDK's config loading, ad requests, HTTP helpers and image ad view against the local
 * AdServer under Robolectric. Each test starts from the same state: the server is started, both
 * singletons are cleared and a random media key is chosen. The SDK's work runs on background
 * threads and posts to the main looper, so await polls with short sleeps while idling that looper.
 * The report helper reads the server's per-key or per-ad counters to check what the SDK sent.
 * AdSdkBannerTest also uses the static await and report.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import ad.config.AdConfigManager;
import ad.webview.AdView2;
import ads.misadex.InterstitialAdView;
import adserver.AdServer;
import app.ads.request.AdListener;
import app.ads.request.AdManager;
import app.ads.request.AdRequest;
import app.ads.request.CacheEntry;
import ads.request.AdRequestManager;
import misadex.network.DownloadManager;
import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's config and ad requests against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkCoreTest {
    Application app;
    String key;
    final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        AdConfigManager.instance = null;
        AdManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        key = "key-" + UUID.randomUUID();
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each round so that
     * posted callbacks run; it fails with "timed out" if the condition still does not hold.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Fetches the server's report for a query such as key=... or id=4 and parses the body, decoded
     * as UTF-8, as JSON.
     */
    static JSONObject report(String query) throws Exception {
        try (InputStream in = new URL(AdServer.BASE + "/ad/report?" + query).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /**
     * The listener appends either the loaded JSON or the failure code to results, for load() to
     * pick up.
     */
    AdRequest request() {
        AdRequest r = new AdRequest(app);
        r.mediaKey = key;
        r.listener = new AdListener() {
            @Override public void onLoaded(JSONObject data) { results.add(data); }
            @Override public void onFailed(int errorCode) { results.add(errorCode); }
        };
        return r;
    }

    void loadConfig() throws Exception {
        AdConfigManager.getInstance().loadConfig(app, key, null, null, false);
        // The config counts as applied once defaultUrl is set.
        await(() -> AdConfigManager.getInstance().config.defaultUrl != null);
    }

    /**
     * results is cleared first, so the value returned is the first answer to this load alone.
     */
    Object load(AdRequest r, int prod, int width, int height) throws Exception {
        results.clear();
        r.load(prod, width, height);
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void configIsFetchedSavedAppliedAndReusedWithinItsInterval() throws Exception {
        new InterstitialAdView(key).attach(app);
        await(() -> AdConfigManager.getInstance().config.defaultUrl != null);
        AdConfigManager config = AdConfigManager.getInstance();
        assertEquals(AdServer.BASE + "/ad/request", config.config.defaultUrl);
        assertEquals(60, config.settings.refreshSeconds);
        assertTrue(config.isInitialized(app, key));
        // The 600 s interval and a save time within the last minute are read back from the values
        // stored for this key.
        assertEquals(600, config.getLong(app, "config_data_interval", key));
        assertTrue(config.getLong(app, "config_data_utime", key) > new Date().getTime() - 60000);
        // The raw schedule is stored under sch and holds the setting list.
        assertTrue(config.getString(app, "sch", key).contains("\"setting\""));
        assertEquals(1, report("key=" + key).getInt("configRequests"));

        // the next start, within the interval, applies the saved config and asks for none
        AdConfigManager.instance = null;
        new InterstitialAdView(key).attach(app);
        // The sleep and idle let any background work finish; houseUrl being set while the count
        // stays at 1 shows that the saved config was applied and no new one was requested.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdServer.BASE + "/ad/house", AdConfigManager.getInstance().config.houseUrl);
        assertEquals(1, report("key=" + key).getInt("configRequests"));
    }

    @Test
    public void adRequestIsAnsweredOrNotFilledAndHttpErrorsBackOff() throws Exception {
        loadConfig();
        AdRequest r = request();
        // prod 1 with size 0x0 gets one ad, carrying its markup in adm.
        JSONObject data = (JSONObject) load(r, 1, 0, 0);
        assertEquals(1, data.getInt("count"));
        assertNotNull(data.getJSONObject("ad").getString("adm"));

        // no ad fits 100x20: no fill, and the same request then waits the server's interval
        assertEquals(200, load(r, 1, 100, 20));
        assertEquals(201, load(r, 1, 100, 20));

        // Pointing defaultUrl at a missing path turns the next load into an HTTP error, code 300;
        // repeating it within the delay gives 201.
        AdConfigManager.getInstance().config.defaultUrl = AdServer.BASE + "/ad/gone";
        assertEquals(300, load(r, 1, 0, 0));
        assertEquals(201, load(r, 1, 0, 0));
        CacheEntry entry = null;
        // The cache entry holding the 300 error is the one whose date is aged below.
        for (CacheEntry e : AdManager.getInstance().cache.values()) if (e.code == 300) entry = e;
        // past the first delay (20 s) it asks again; the next error waits the second (40 s)
        entry.date = new Date(new Date().getTime() - 21000);
        assertEquals(300, load(r, 1, 0, 0));
        entry = null;
        for (CacheEntry e : AdManager.getInstance().cache.values()) if (e.code == 300) entry = e;
        // After a second error retryIndex is 1, which selects the 40 s delay; an age of 21 s is
        // below that, so the next load is answered 201.
        assertEquals(1, entry.retryIndex);
        entry.date = new Date(new Date().getTime() - 21000);
        assertEquals(201, load(r, 1, 0, 0));

        // a request that lacks a parameter is failed with 100
        results.clear();
        // Only the listener is given; the test reads results with no await, expecting the 100 to
        // be delivered during sendRequest.
        new AdRequestManager().sendRequest(new JSONObject().put("adListener", r.listener));
        assertEquals(100, results.get(0));
    }

    @Test
    public void postsWithoutParametersAreSentAndOneManagerDownloadsTwice() throws Exception {
        String url = AdServer.BASE + "/ad/config/init";
        // A POST with null parameters still reaches the server, whose reply names the missing
        // media key.
        assertTrue(HttpRequestTask.executeSync(url, null, HttpMethod.POST).contains("no media key"));
        List<Object> bodies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                // Keeps the obj of every message whose what isn't 0.
                if (msg.what != 0) bodies.add(msg.obj);
            }
        };
        // The asynchronous form delivers the same body through the handler.
        new HttpRequestTask(handler).execute(url, null, HttpMethod.POST);
        await(() -> !bodies.isEmpty());
        assertTrue(bodies.get(0).toString().contains("no media key"));

        bodies.clear();
        // One DownloadManager given two downloads in a row must finish both: two bodies arrive and
        // both files are non-empty.
        DownloadManager downloads = new DownloadManager();
        File first = new File(app.getCacheDir(), "first.png"), second = new File(app.getCacheDir(), "second.png");
        downloads.download(AdServer.BASE + "/ad/img?id=1", first.getPath(), handler);
        downloads.download(AdServer.BASE + "/ad/img?id=2", second.getPath(), handler);
        await(() -> bodies.size() == 2);
        assertTrue(first.length() > 0 && second.length() > 0);
    }

    @Test
    public void imageAdIsLoadedIntoItsViewAndAClickOpensTheLandingUrl() throws Exception {
        loadConfig();
        // prod 2 yields an image ad.
        JSONObject data = (JSONObject) load(request(), 2, 0, 0);
        AdView2 adView = new AdView2(app, key);
        // loadAdData accepts the response and updateLayout starts the image; the drawable and the
        // hidden progress bar are checked only after imageLoading turns true.
        assertTrue(adView.loadAdData(data));
        adView.updateLayout();
        await(() -> adView.imageLoading);
        assertNotNull(adView.imageView.getDrawable());
        assertEquals(View.GONE, adView.progressBar.getVisibility());

        // A click starts an ACTION_VIEW intent carrying the ad's clk URL.
        adView.imageView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(data.getJSONObject("ad").getString("clk"), intent.getDataString());

        // filling its parent, the view keeps the parent's own kind of layout params
        FrameLayout frame = new FrameLayout(app);
        frame.addView(adView);
        // In display mode 6, with the frame measured at exactly 320x480, the view is expected to
        // take the frame's full 320 px width.
        adView.displayMode = 6;
        adView.updateLayout();
        frame.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        assertEquals(320, adView.getMeasuredWidth());
    }
}
