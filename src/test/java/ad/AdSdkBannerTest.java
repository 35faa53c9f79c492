/*
 * Drives the SDK's banner views end to end against the local AdServer under Robolectric. Each test
 * starts the server, clears the two singletons and picks a fresh media key, then attaches an
 * InterstitialAdView so that its config and its two schedule slots arrive. Banners are loaded per
 * platform through SubMisadexAdView.loadPlatform and observed through the recorder handler, which
 * logs every message's what and keeps any banner sent with what 1. The await from AdSdkCoreTest
 * polls while idling the main looper, so background HTTP work and main-thread callbacks both
 * advance. The tests cover page load, animation, shown and click messages, the house banner's
 * timeout fallback, rotation timing and the direct image banner's impression.
 */
package ad;

import static ad.AdSdkCoreTest.await;
import static ad.AdSdkCoreTest.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

import ad.config.AdConfigManager;
import ads.misadex.AnimationType;
import ads.misadex.EmptyAdView;
import ads.misadex.InterstitialAdView;
import ads.misadex.SubMisadexAdView;
import adserver.AdServer;
import app.ads.banner.AdBannerView;
import app.ads.request.AdListener;
import app.ads.request.AdManager;
import app.ads.request.AdRequest;
import g.e.a.l0.direct.DirectAdManager;
import misadex.ui.banner.MisadexBannerView;
import misadex.ui.banner.web.WebBannerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's banner views, driven from the ad server stand-in's ads to the screen. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkBannerTest {
    Application app;
    String key;
    /**
     * Every what seen by recorder, in arrival order, for count() to tally; the tests treat 1 as
     * shown or loaded and 2 as clicked.
     */
    final List<Integer> messages = new ArrayList<>();
    /**
     * Bound to the main looper, so its messages run only when a test idles that looper, either
     * directly or through await.
     */
    final Handler recorder = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            messages.add(msg.what);
            // Only a what-1 message carrying an AdBannerView sets loaded; the direct-ad test waits
            // on this field.
            if (msg.what == 1 && msg.obj instanceof AdBannerView) loaded = (AdBannerView) msg.obj;
        }
    };
    AdBannerView loaded;

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        // Nulling both singletons makes each test build its own config and request manager instead
        // of reusing state from an earlier test.
        AdConfigManager.instance = null;
        AdManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        // A random key per test keeps the server's per-key counters, such as config requests,
        // apart across tests.
        key = "key-" + UUID.randomUUID();
    }

    /** The SDK's controller, attached: its config (and so the schedule's slots) from the server. */
    InterstitialAdView attached() throws Exception {
        InterstitialAdView view = new InterstitialAdView(key);
        view.attach(app);
        // The config's schedule yields two slots, so reaching two means the config has been
        // fetched and applied.
        await(() -> view.adSlots.size() == 2);
        // Set after the wait, so messages sent while the config was loading go to the earlier
        // handler and are not recorded.
        view.listenerHandler = recorder;
        return view;
    }

    /**
     * Loads a platform into the view, takes the MisadexBannerView cached under that platform id,
     * and returns its WebBannerView once one with a web view is in place.
     */
    WebBannerView shownBanner(InterstitialAdView view, String platform) throws Exception {
        SubMisadexAdView.loadPlatform(view, platform);
        MisadexBannerView banner = (MisadexBannerView) view.platformViewCache.get(platform);
        // previousView is a reference read through get(), so both it and its webView are checked
        // before the banner is returned.
        await(() -> banner.previousView != null && banner.previousView.get().webView != null);
        return banner.previousView.get();
    }

    int count(int what) {
        int n = 0;
        for (int m : messages) if (m == what) n++;
        return n;
    }

    @Test
    public void platformBannerShowsItsAdAnimatedAndReportsShownAndOneClick() throws Exception {
        InterstitialAdView view = attached();
        // Set before loading so the banner appears with the slide animation, which the test then
        // sees as a TranslateAnimation.
        view.state = AnimationType.SLIDE_LEFT_TO_RIGHT;
        WebBannerView web = shownBanner(view, "7");
        WebView webView = web.webView.get();
        // Platform "7" carries the click for ad id 1, seen in the HTML passed to
        // loadDataWithBaseURL.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("/ad/click?id=1"));

        // Robolectric never finishes a page on its own, so onPageFinished is called by hand; the
        // idle then runs whatever it posted.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(web.getAnimation() instanceof TranslateAnimation);
        assertEquals(1, count(1));

        // Two clicks must give exactly one what-2 message and one started activity, whose data is
        // the click URL.
        web.performClick();
        web.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(2));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdServer.BASE + "/ad/click?id=1", intent.getDataString());

        // released by the rotation's reset, then loaded again: the next ad is shown
        MisadexBannerView banner = (MisadexBannerView) view.platformViewCache.get("7");
        // The await below ends only when a WebBannerView with a web view is in place again after
        // this release and reload.
        banner.onShow();
        banner.load();
        await(() -> banner.previousView != null && banner.previousView.get().webView != null);
    }

    @Test
    public void houseBannerFallsBackAfterItsTimeoutAndTheRotationMovesOn() throws Exception {
        InterstitialAdView view = attached();
        WebBannerView web = shownBanner(view, "711");
        // Platform "711" serves the image for ad id 2.
        assertTrue(shadowOf(web.webView.get()).getLastLoadDataWithBaseURL().data.contains("/ad/img?id=2"));

        // no page finished within 4 s: the attempt is dropped and the next slot ("7") is loaded
        WebView webView = web.webView.get();
        // idleFor advances Robolectric's clock, so the 4 s timeout runs without a real 4 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The dropped attempt leaves the WebBannerView with no children.
        assertEquals(0, web.getChildCount());
        assertEquals("7", view.currentPlatformId);
        // the dropped page finishing late moves the rotation on no further
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", view.currentPlatformId);

        // the empty platform, sized too
        view.widthPx = 320;
        view.heightPx = 50;
        SubMisadexAdView.loadPlatform(view, "-1");
        assertTrue(view.platformViewCache.get("-1") instanceof EmptyAdView);
    }

    @Test
    public void rotationTakesTheSlotsInOrderEachForItsSeconds() throws Exception {
        InterstitialAdView view = attached();
        // The rotation starts on the first slot, "7".
        view.startRefresh();
        await(() -> view.currentPlatformId.equals("7"));
        // nextRequestTime is an absolute time in ms; for a 30 s slot the remaining wait falls in
        // (28000, 30000], and the 2 s margin allows for the time await spent polling.
        long wait = view.nextRequestTime - new Date().getTime();
        assertTrue(wait > 28000 && wait <= 30000);

        // Pulling the deadline 30 s back makes the slot due at once, so the rotation moves to
        // "711" and then back to "7": the two slots cycle in order.
        view.nextRequestTime -= 30000;
        await(() -> view.currentPlatformId.equals("711"));
        view.nextRequestTime -= 30000;
        await(() -> view.currentPlatformId.equals("7"));
        view.stopRefresh();
    }

    @Test
    public void directBannerShowsTheImageAdFiresItsImpressionAndOneClick() throws Exception {
        AdConfigManager.getInstance().loadConfig(app, key, null, null, false);
        await(() -> AdConfigManager.getInstance().config.defaultUrl != null);
        // Baseline impression count for ad id 4 from the server's report, so that the later check
        // is relative to it.
        int impressions = report("id=4").getInt("impressions");

        Activity activity = Robolectric.setupActivity(Activity.class);
        DirectAdManager manager = new DirectAdManager(activity, null, 3, 300, 250, false);
        manager.mediaKey = key;
        // With recorder as its handler, the loaded banner reaches the loaded field through a
        // what-1 message.
        manager.handler = recorder;
        manager.load();
        await(() -> loaded != null);
        assertNotNull(loaded.imageView.getDrawable());

        // Attaching the banner to the window should report the impression; the await polls the
        // server until the count has risen by exactly one.
        activity.setContentView(loaded);
        await(() -> {
            try {
                return report("id=4").getInt("impressions") == impressions + 1;
            } catch (Exception e) {
                return false;
            }
        });

        // The first click opens the click URL for id 4, and the second adds no further what-2
        // message.
        loaded.performClick();
        assertEquals(AdServer.BASE + "/ad/click?id=4", shadowOf(activity).getNextStartedActivity().getDataString());
        loaded.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(2));

        // detached, the view is emptied: attached again, it reports no second impression
        activity.setContentView(new View(activity));
        activity.setContentView(loaded);
        // A fixed sleep, because the assertion is that nothing arrives and so there is no
        // condition to await.
        Thread.sleep(500);
        assertEquals(impressions + 1, report("id=4").getInt("impressions"));
    }

    @Test
    public void aRequestBuiltBeforeABannerIsReleasedStillCarriesItsContext() throws Exception {
        AdConfigManager.getInstance().loadConfig(app, key, null, null, false);
        await(() -> AdConfigManager.getInstance().config.defaultUrl != null);
        List<Object> results = new ArrayList<>();
        AdRequest request = new AdRequest(app);
        request.mediaKey = key;
        request.listener = new AdListener() {
            @Override public void onLoaded(JSONObject data) { results.add(data); }
            @Override public void onFailed(int errorCode) { results.add(errorCode); }
        };
        // A banner built on a fresh controller is released through onShow after the request was
        // built; that request must still receive an answer.
        new MisadexBannerView(app, new InterstitialAdView(key), false).onShow();
        request.load(1, 0, 0);
        await(() -> !results.isEmpty());
        // A JSONObject result means onLoaded was called, not onFailed with an error code.
        assertTrue(results.get(0) instanceof JSONObject);
    }
}
