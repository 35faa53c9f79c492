/*
 * Runs MainActivity under Robolectric with the local AdServer to check the exit dialog, the
 * interstitial MisadexDialogActivity and the dialog campaign. setUp warms the server, clears four
 * singletons, sets up the activity and waits for its controller's configJson, which tests then
 * read or edit. An ad shown as an activity is checked by taking the next started intent and
 * building MisadexDialogActivity from it with open; find walks the view tree to reach the ad view,
 * page or button inside. The dialog policy is exercised through showDialogAd against the user
 * level, shown counts and a template that fails to download.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ad.config.AdConfigManager;
import ad.config.StartAdRunnable;
import ad.webview.AdView2;
import ads.dialog.AdDialogView;
import ads.dialog.AdPolicyStore;
import ads.dialog.ExitDialog;
import ads.dialog.JsBridge;
import ads.misadex.AdResourceManager;
import ads.misadex.InterstitialAdView;
import adserver.AdServer;
import app.ads.request.AdManager;
import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;
import com.mocoplex.misadex.MisadexDialogActivity;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The exit dialog's ad, the interstitial activity and the dialog campaign, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkDialogTest {
    MainActivity activity;
    InterstitialAdView sdk;

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        new URL(AdServer.BASE + "/ad/report?key=warm-up").openStream().close(); // the SDK waits 1 s at most
        AdConfigManager.instance = null;
        AdManager.instance = null;
        AdPolicyStore.instance = null;
        AdResourceManager.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk = activity.adController;
        // on a first start the config arrives after loadAd(): its schedule preloads the exit ad
        await(() -> sdk.configJson != null);
    }

    /**
     * Up to 1000 rounds of 10 ms, about 10 s, compared with about 3 s for the core test's await.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * if there is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Asserts that the intent targets MisadexDialogActivity, then creates and sets up that
     * activity with it.
     */
    MisadexDialogActivity open(Intent intent) {
        assertEquals(MisadexDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MisadexDialogActivity.class, intent).setup().get();
    }

    @Test
    public void exitDialogShowsTheAdAndItsButtonsCancelOrExit() throws Exception {
        // Back on the main activity shows the exit dialog with the quit title and a loaded ad
        // image.
        activity.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_quit_msg), dialog.titleView.getText().toString());
        assertNotNull(dialog.adView.imageView);
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());
        await(() -> sdk.configJson != null); // cancel preloads the next exit ad
        activity.onBackPressed();
        // Confirm finishes the activity.
        dialog.confirmButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staleExitAdExitsAtOnce() throws Exception {
        // An adDate 601 s in the past is treated as stale: back finishes the activity and no
        // dialog is shown.
        sdk.configJson.put("adDate", new Date().getTime() - 601000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void interstitialsOpenTheDialogActivity() throws Exception {
        // The fallback ad starts the dialog activity with type "interstitial", and the AdView2
        // inside it holds the image.
        activity.showFallbackAd();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("interstitial", intent.getStringExtra("type"));
        MisadexDialogActivity shown = open(intent);
        assertNotNull(find(shown.getWindow().getDecorView(), AdView2.class).imageView);
        shown.onBackPressed();
        assertTrue(shown.isFinishing());

        // the "@start" ad, once a day
        assertTrue(sdk.canShowInterstitial());
        // The start runnable shows the "@start" ad while canShowInterstitial allows it; afterwards
        // it returns false.
        new StartAdRunnable(AdConfigManager.getInstance(), activity, sdk).run();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("@start", intent.getStringExtra("position"));
        shown = open(intent);
        shown.onBackPressed(); // ignored for its first 1.5 s
        assertFalse(shown.isFinishing());
        // The button finishes the activity where back did not.
        find(shown.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(shown.isFinishing());
        assertFalse(sdk.canShowInterstitial());
    }

    @Test
    public void dialogCampaignIsFetchedShownAndClosedByItsPage() throws Exception {
        AdPolicyStore.getInstance().startHandler = null; // shown below, not by the start handler racing the download
        // the start's config names the same campaign: its fetch must end (the campaign saved) before the call below,
        // else that call fetches dialog 101 again, and two downloads of one file race
        await(() -> AdPolicyStore.getInstance().lookup(activity, sdk.misadexKey) != null);
        shadowOf(Looper.getMainLooper()).idle(); // a start handler's message, if one is queued, finds no "@start" ad
        // A schedule naming the dialog "welcome", its list URL, and one "@start" item for ad 101
        // with condition x, limit 1 and 100 percent.
        sdk.onPlatformSelected("{\"setting\":[],\"dlg\":\"welcome\",\"dlg_url\":\"" + AdServer.BASE + "/ad/dialog/list\","
                + "\"inters\":{\"positions\":[],\"items\":{\"@start\":[{\"adId\":\"101\",\"condition\":\"x\",\"limit\":1,\"percent\":100}]}}}");
        // The dialog is shown only once its template is ready.
        await(() -> AdResourceManager.getInstance().isDialogReady("101"));
        // Cleared so that the next started intent is the one from showDialogAd.
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(sdk.showDialogAd(activity, "@start"));
        MisadexDialogActivity shown = open(shadowOf(activity).getNextStartedActivity());
        AdDialogView page = find(shown.getWindow().getDecorView(), AdDialogView.class);
        String html = shadowOf(page.webViewRef.get()).getLastLoadDataWithBaseURL().data;
        // The page HTML holds the dialog's text and a URL in which the media key is followed by
        // udid.
        assertTrue(html, html.contains("Dialog 101") && html.contains(sdk.misadexKey + "&udid="));
        // Calls the page's close bridge directly; once the looper is idled, the activity is
        // finishing.
        new JsBridge(page).close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isFinishing());
        // The limit of 1 was used up by the show above.
        assertFalse("shown once at most", sdk.showDialogAd(activity, "@start"));
    }

    @Test
    public void dialogPolicyConditionsAndAFailedTemplate() throws Exception {
        AdResourceManager resources = AdResourceManager.getInstance();
        // A ready template for d1 is written straight into the resource folder, so no download is
        // needed.
        new File(resources.getBasePath() + "dlg/d1").mkdirs();
        new FileWriter(resources.getBasePath() + "dlg/d1/ok").append("<p>d1</p>").close();
        // Level 3 is compared against each condition: <=2 false, <=3 true, >=5 false, >=3 true, =3
        // true, =4 false, and x passes.
        resources.userLevel = 3;
        String[][] cases = {{"x", "true"}, {"<=2", "false"}, {"<=3", "true"}, {">=5", "false"}, {">=3", "true"}, {"=3", "true"}, {"=4", "false"}};
        for (String[] c : cases) {
            AdPolicyStore.getInstance().load("{\"positions\":[],\"items\":{\"k\":[{\"adId\":\"d1\",\"condition\":\"" + c[0] + "\",\"limit\":9,\"percent\":100}]}}");
            // The shown count is reset each round, so the limit of 9 never blocks and only the
            // condition decides.
            AdPolicyStore.getInstance().setShownCount(activity, "d1", 0);
            assertEquals(c[0], Boolean.valueOf(c[1]), sdk.showDialogAd(activity, "k"));
        }

        // a dialog whose template can't be downloaded is never ready, so never shown
        resources.dialogUrl = AdServer.BASE + "/ad/dialog/list";
        // fetchDialog runs on its own thread and is joined; the sleep and idle then let anything
        // it posted run before readiness is checked.
        Thread fetch = new Thread(() -> resources.fetchDialog(sdk.misadexKey, "999"));
        fetch.start();
        fetch.join();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(resources.isDialogReady("999"));
        // Even under a policy that passes, the unready 999 is not shown.
        AdPolicyStore.getInstance().load("{\"positions\":[],\"items\":{\"k\":[{\"adId\":\"999\",\"condition\":\"x\",\"limit\":9,\"percent\":100}]}}");
        assertFalse(sdk.showDialogAd(activity, "k"));
    }
}
