/*
 * Checks the ad-removal purchase path of MainActivity against AppServer, which is started in
 * setUp. It also uses a Binder-based BillingService that Robolectric hands out when the app binds
 * the billing intent. installBilling registers Billing with one owned purchase, so MainActivity's
 * next start finds it. await polls, with looper idles, until background work lands, and logged
 * searches the captured log.
 */
package com.gardadex.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import appserver.AppServer;
import g.a.a.a.j_2;
import g.a.a.a.m;
import g.a.a.a.x;
import g.c.b.b.f.a.y21;
import network.api.PurchaseApi;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

  Application app;

  @Before
  public void setUp() throws Exception {
    // adsEnabled is static and the passing purchase test leaves it false, so each test sets it
    // back on.
    AppServer.start();
    AdConfig.adsEnabled = true;
    app = RuntimeEnvironment.getApplication();
  }

  /** The Play Store's billing service, owning the given purchase. */
  static class Billing extends Binder implements BillingService {
    /**
     * Returned as is by getPurchases for every sku type.
     */
    final List<j_2> owned = new ArrayList<>();

    public List<j_2> getPurchases(String skuType) { return owned; }
    public List<m> getSkuDetails(String skuType, List<String> skus) { return new ArrayList<>(); }
    public Bundle getBuyIntent(String sku, String skuType, Bundle extraParams) { return new Bundle(); }
    public int acknowledgePurchase(String purchaseToken) { return 0; }
  }

  static j_2 purchase(String token, boolean acknowledged) throws Exception {
    // The orderId is GPA. plus the token; for example, tok-void gives GPA.tok-void, the id passed
    // to y21.b in the invalid-purchase test.
    return new j_2("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.gardadex.systeminfo\","
        + "\"productId\":\"com.gardadex.systeminfo.removead\",\"purchaseState\":0,\"purchaseTime\":1,"
        + "\"purchaseToken\":\"" + token + "\",\"acknowledged\":" + acknowledged + "}");
  }

  void installBilling(j_2 owned) {
    Billing billing = new Billing();
    billing.owned.add(owned);
    ResolveInfo info = new ResolveInfo();
    info.serviceInfo = new ServiceInfo();
    info.serviceInfo.packageName = "com.android.vending";
    info.serviceInfo.name = "Billing";
    // Both registrations are needed. The PackageManager entry lets the bind intent resolve, and
    // the component-to-binder map tells ShadowApplication which binder bindService returns.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Billing"), billing);
  }

  static void await(BooleanSupplier done) throws InterruptedException {
    // Runs at most 200 rounds of 25 ms, about 5 s. Each round idles the main looper so callbacks
    // posted from network threads run.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  static boolean logged(String text) {
    // ShadowLog keeps the android.util.Log calls made during the test.
    return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
  }

  @Test
  public void unpaidStartTurnsAdsOn() {
    MainActivity activity = NavigationTest.start();
    assertTrue(AdConfig.adsEnabled);
    assertNotNull(activity.adController);
    assertFalse(y21.c(app));
  }

  @Test
  public void purchaseVerifiedByServerIsAcknowledgedAndRemovesAdsAtNextStart() throws Exception {
    j_2 purchase = purchase("tok-valid", false);
    MainActivity first = NavigationTest.start();
    first.a(x.m, Collections.singletonList(purchase)); // the buy flow's result is reported
    await(() -> logged("onNotifyPurchase: 1"));

    installBilling(purchase);
    // The second start finds the purchase through Billing. The test waits for an alert dialog and
    // then expects y21.c(app) to hold.
    NavigationTest.start();
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertTrue(y21.c(app));

    // A third start is where the removal shows: ads off, banner gone and no ad controller.
    MainActivity next = NavigationTest.start();
    assertFalse(AdConfig.adsEnabled);
    assertEquals(View.GONE, next.adView.getVisibility());
    assertNull(next.adController);
  }

  @Test
  public void purchaseTheServerCallsInvalidTurnsAdsBackOn() throws Exception {
    final boolean[] told = {false};
    // Calls deletePurchase for tok-void through the app's own PurchaseApi client and waits for any
    // response, so the server's state is set before the app starts.
    PurchaseApi.client.create(PurchaseApi.class)
        .deletePurchase("GPA.tok-void", "com.gardadex.systeminfo", "com.gardadex.systeminfo.removead", 1, 0,
            "tok-void", true)
        .enqueue(new retrofit2.Callback<Integer>() {
          public void onResponse(retrofit2.Call<Integer> call, retrofit2.Response<Integer> response) { told[0] = true; }
          public void onFailure(retrofit2.Call<Integer> call, Throwable t) { }
        });
    await(() -> told[0]);
    y21.g(app);
    y21.b(app, "GPA.tok-void");
    installBilling(purchase("tok-void", true));
    MainActivity activity = NavigationTest.start();
    await(() -> !y21.c(app));
    // Once y21.c(app) turns false, the activity has started MainActivity again, as the recorded
    // start intent shows.
    assertEquals(MainActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void buyWithBillingUnavailableReportsTheError() {
    MainActivity activity = NavigationTest.start();
    NavigationTest.find(activity.findViewById(R.id.fragment_container), "Buy").performClick();
    // With nothing bound for billing, the Buy click logs response -1 and starts no activity.
    assertTrue(logged("launchBillingFlow: BillingResponse -1"));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
