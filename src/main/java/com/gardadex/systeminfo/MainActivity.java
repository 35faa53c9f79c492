/*
 * Runs the app's main screen: it hosts a fragment container, shows a banner plus interstitials
 * from two ad libraries, and sells a single ad-removal item through a billing connection. onCreate
 * starts both interstitial loads, then uses the boolean results of y21.d and y21.c to decide
 * whether to start ads, billing or both. Billing setup hands its result to a listener that runs
 * querySkuDetails and queryPurchases. Those fill skuDetailsMap and either hand an owned ad-removal
 * purchase to PurchaseVerifier or turn ads on. refresh() starts the buy flow from the cached SKU
 * details, and purchase updates return through a(...), which reports, acknowledges or records each
 * purchase. A back press on the main fragment may show an exit dialog carrying a stored ad whose
 * config is at most ten minutes old.
 */
package com.gardadex.systeminfo;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.ProxyBillingActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;

import f.b.k.o0;
import f.k.d.e0;

import g.a.a.a.a0;
import g.a.a.a.b0;
import g.a.a.a.c;
import g.a.a.a.d0;
import g.a.a.a.f0;
import g.a.a.a.h_2;
import g.a.a.a.i0;
import g.a.a.a.i_2;
import g.a.a.a.j_2;
import g.a.a.a.k_2;
import g.a.a.a.m;
import g.a.a.a.n;
import g.a.a.a.p;
import g.a.a.a.q;
import g.a.a.a.r;
import g.a.a.a.x;
import g.a.a.a.z;
import g.c.b.b.f.a.rg2;
import g.c.b.b.f.a.y21;
import app.activity.AdStateListener;
import app.activity.OpenGlInfoView;
import app.activity.PurchaseAcknowledgeListener;
import app.activity.PurchaseNotifyCallback;
import app.activity.RestartClickListener;
import app.ads.AdConfig;
import app.base.BaseAdActivity;
import app.base.DialogButtonStyler;
import app.base.TitleMessageView;
import app.purchase.PurchaseCheckListener;
import app.purchase.PurchaseVerifier;
import app.purchase.Refreshable;
import network.api.PurchaseApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The billing client is built with this activity as its listener, so the overrides a(i_2, List)
 * and b(i_2, List) below receive purchase updates and SKU detail responses from it.
 */
public class MainActivity extends BaseAdActivity implements n, k_2, Refreshable,
    PurchaseCheckListener {

  private static final String TAG = "MainActivity";

  /**
   * The only product queried. It is the key into skuDetailsMap and is compared with purchase.e()
   * to recognise the ad-removal purchase.
   */
  private static final String SKU_REMOVE_AD = "com.gardadex.systeminfo.removead";

  public ViewGroup mainLayout;
  public ViewGroup dummyLayout;
  /**
   * Created in onCreate with no Looper argument, so it posts to the thread that ran onCreate;
   * queryPurchases posts PurchaseVerifier through it.
   */
  public Handler handler;
  /**
   * Replaced by a new client on every setupBilling call. refresh() uses a null value here to mean
   * that billing has not been set up yet.
   */
  public c billingClient;

  public InterstitialAd facebookAd;
  public g.c.b.b.a.g_2 adMobInterstitial;

  /**
   * Keyed by the "productId" field of each details object and filled in b(...) on a code-0
   * response. Until that response arrives, the SKU_REMOVE_AD entry is null and refresh() stops in
   * the "SKU can't be null" branch.
   */
  public Map<String, m> skuDetailsMap = new HashMap<>();

  /**
   * Set in a(...) to true only when every purchase in a code-0 update has c() == 1; a single other
   * state makes it false.
   */
  public boolean purchased;
  /**
   * Guard read and set only by showMainFragment, so the several callers (onCreate, queryPurchases)
   * add the fragment at most once per activity instance.
   */
  public boolean mainFragmentShown;

  /**
   * Both interstitials are created and start loading before purchase state is known, so they load
   * even when ads later stay disabled.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    handler = new Handler();
    LayoutInflater.from(this);

    mainLayout = (ViewGroup) findViewById(R.id.main_layout);
    dummyLayout = (ViewGroup) findViewById(R.id.dummy_layout);

    adView = (AdView) findViewById(R.id.ad_view);

    if (facebookAd == null) {
      facebookAd = new InterstitialAd(this, getString(R.string.facebook_ad_placement_id));
    }

    loadFacebookAd();

    if (adMobInterstitial == null) {
      adMobInterstitial = new g.c.b.b.a.g_2(this);
      adMobInterstitial.a(getString(R.string.admob_ad_unit_transition_full_id));
    }

    loadAdmobAd();


    // When y21.d is true, ads are enabled only if y21.c is false. The ads path relies on initAds
    // alone, while the no-ads path hides the banner and still sets up billing. When y21.d is
    // false, only billing starts, and queryPurchases may then enable ads.
    final boolean checkedPurchase = y21.d(getApplicationContext());
    if (checkedPurchase) {
      AdConfig.adsEnabled = !y21.c(getApplicationContext());
      if (AdConfig.adsEnabled) {
        initAds(true);
      } else {
        adView.setVisibility(View.GONE);
        setupBilling(false);
      }
      showMainFragment();
    } else {
      setupBilling(false);
    }

    // Adds a 1x1 OpenGlInfoView to the dummy layout; the anonymous callback has no members because
    // OpenGlInfoCallback declares none.
    new OpenGlInfoContainer(dummyLayout, new OpenGlInfoCallback() {
    });

    // A null back stack is counted as size zero, so on a fresh start the fragment is added here
    // even when the y21.d branch above did not add it.
    ArrayList<f.k.d.a> backStack = h().d;
    boolean noFragment = (backStack != null ? backStack.size() : 0) == 0;
    if (noFragment) {
      showMainFragment();
    }
  }

  /**
   * Adds a new MainFragment, bound to this activity, into R.id.fragment_container through a
   * transaction built on h().
   */
  public final void showMainFragment() {
    // The commit runs later, so the back stack check in onCreate can't see it: add it once.
    if (mainFragmentShown) return;
    mainFragmentShown = true;
    e0 fragmentManager = h();
    f.k.d.a transaction = new f.k.d.a(fragmentManager);
    transaction.a(R.id.fragment_container, new MainFragment(this));
    transaction.a((String) null);
    transaction.a();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // menuInflater comes from the base class. The my-apps item is removed right after inflating,
    // so the menu shows the remaining items only.
    menuInflater.inflate(R.menu.menu_main, menu);
    menu.removeItem(R.id.action_my_apps);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Tries the store's market: URI first. If starting that intent throws, for example because
      // no app handles the scheme, it opens the same package page over https.
      case R.id.action_rate_app: {
        final String appPackageName = getPackageName();
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
              appPackageName)));
        } catch (Exception e) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
              "https://play.google.com/store/apps/details?id=" +
                  appPackageName)));
        }
        return true;
      }
      case R.id.action_my_apps: {
        y21.e(this);
        return true;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Places an OpenGlInfoView at position (1, 1) with 1x1 layout parameters inside the given
   * layout, keeping references to both.
   */
  public class OpenGlInfoContainer {

    public ViewGroup parentLayout;
    public OpenGlInfoView openGlInfoView;

    public OpenGlInfoContainer(ViewGroup parentLayout, OpenGlInfoCallback callback) {
      this.parentLayout = parentLayout;
      openGlInfoView = new OpenGlInfoView(this, parentLayout.getContext());
      openGlInfoView.setX(1);
      openGlInfoView.setY(1);
      parentLayout.addView(openGlInfoView, new ViewGroup.LayoutParams(1, 1));
    }

  }

  /**
   * Requests an interstitial only when none is loaded or the loaded one is invalidated. The
   * listener reloads after a dismissal and after an error, so a fresh ad is requested after each
   * show or failure.
   */
  public final void loadFacebookAd() {
    if (facebookAd == null) {
      facebookAd = new InterstitialAd(this, getString(R.string.facebook_ad_placement_id));
    }
    if ((facebookAd != null) && (!facebookAd.isAdLoaded() || facebookAd.isAdInvalidated())) {
      InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookAd.buildLoadAdConfig()
          .withAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad ad) {

            }

            @Override public void onInterstitialDismissed(Ad ad) {
              reloadFacebookAd(MainActivity.this);
            }

            @Override public void onError(Ad ad, AdError adError) {
              reloadFacebookAd(MainActivity.this);
            }

            @Override public void onAdLoaded(Ad ad) {

            }

            @Override public void onAdClicked(Ad ad) {

            }

            @Override public void onLoggingImpression(Ad ad) {

            }
          }).build();

      facebookAd.loadAd(loadAdConfig);
    }
  }

  /**
   * Creates the interstitial on demand, then asks for a new ad only when adManager.e.r() reports
   * false (or e is null) and adMobInterstitial.a() is false. A RemoteException from r() is logged
   * and leaves isLoading false, so a request is still made.
   */
  public final void loadAdmobAd() {
    if (adMobInterstitial == null) {
      adMobInterstitial = new g.c.b.b.a.g_2(this);
      adMobInterstitial.a(getString(R.string.admob_ad_unit_transition_full_id));
    }
    rg2 adManager = adMobInterstitial.a;
    boolean isLoading = false;
    try {
      if (adManager.e != null) {
        isLoading = adManager.e.r();
      }
    } catch (RemoteException e) {
      o0.e("#008 Must be called on the main UI thread.", e);
    }
    if (!isLoading && !adMobInterstitial.a()) {
      adMobInterstitial.a(AdConfig.buildAdRequest());
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Ends the billing connection field by field. The finally block sets a_3 to 3 even when a step
   * throws, and setupBilling treats state 3 as closed and not reusable.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (billingClient != null) {
      g.a.a.a.e client = (g.a.a.a.e) billingClient;
      try {
        client.d.a();
        if (client.i != null) {
          client.i.a();
        }
        // Unbinding needs both i and h. i is nulled afterwards, so a repeated teardown skips
        // unbindService.
        if (client.i != null && client.h != null) {
          g.a.a.b.a.a("BillingClient", "Unbinding from service.");
          client.e.unbindService(client.i);
          client.i = null;
        }
        client.h = null;
        if (client.s != null) {
          client.s.shutdownNow();
          client.s = null;
        }
      } catch (Exception e) {
        String error = String.valueOf(e);
        g.a.a.b.a.b("BillingClient", "There was an exception while ending connection: " + error);
      } finally {
        client.a_3 = 3;
      }
    }
    if (facebookAd != null) {
      facebookAd.destroy();
    }
  }

  /**
   * When the container holds anything other than MainFragment, the press is passed to h().l() and
   * nothing else happens. Only on the main fragment can the exit dialog or exitWithoutAd run.
   */
  @Override public void onBackPressed() {
    if (!(h().b(R.id.fragment_container) instanceof MainFragment)) {
      h().l();
      return;
    }
    // The dialog is used only when configJson has an adDate at most 600000 ms (ten minutes) old.
    // Example: adDate 1,000,000 with now 1,500,000 gives 500,000, so the dialog is shown; with now
    // 1,700,000 it gives 700,000, so the app exits without it. A missing or non-numeric adDate
    // throws, and the exception is swallowed, leaving isLoaded false.
    if (AdConfig.adsEnabled && (adController != null)) {
      boolean isLoaded = false;
      if (adController.configJson != null) {
        try {
          long adDate = adController.configJson.getLong("adDate");
          long timeDiff = new Date().getTime() - adDate;
          if (timeDiff <= 600000L) {
            isLoaded = true;
          }
        } catch (Exception ignored) {

        }
      }
      if (isLoaded) {
        String negativeText = getString(R.string.dialog_negative_btn);
        String positiveText = getString(R.string.dialog_positive_btn);
        String quitMessage = getString(R.string.dialog_quit_msg);
        // The dialog callback is an empty anonymous ads.dialog.DialogCallback.
        ads.dialog.DialogCallback dialogCallback = new ads.dialog.DialogCallback() {
        };
        try {
          // The exit dialog is created once and reused; labels and title are reset on every press.
          if (adController.exitDialog == null) {
            adController.exitDialog = new ads.dialog.ExitDialog(adController.context);
          }
          ads.dialog.ExitDialog exitDialog = adController.exitDialog;
          exitDialog.cancelLabel = negativeText;
          exitDialog.confirmLabel = positiveText;
          adController.exitDialog.title = quitMessage;
          // Not cancelable by the back key or by touching outside, so only the dialog's own
          // buttons close it.
          adController.exitDialog.setCancelable(false);
          adController.exitDialog.setCanceledOnTouchOutside(false);
          // Only portrait passes the stored mode and data to the dialog; other orientations
          // always get (0, null, null).
          if (adController.context.getResources().getConfiguration().orientation
              == Configuration.ORIENTATION_PORTRAIT) {
            long adDate = 0L;
            Object adData = null;
            int adMode;
            // A missing adMode gives mode 0 with adData null and adDate 0. If adMode exists but
            // adData is missing, adDate stays 0, so the age check below fails and the dialog loads
            // with (0, null, null).
            try {
              adMode = adController.configJson.getInt("adMode");
              try {
                adData = adController.configJson.get("adData");
                adDate = adController.configJson.getLong("adDate");
              } catch (Exception ignored) {
              }
            } catch (Exception e) {
              adMode = 0;
            }
            // configJson is cleared before the dialog is built, so a saved ad is shown at most
            // once. A later back press finds it null and exits without the dialog.
            adController.configJson = null;
            if (new Date().getTime() - adDate <= 600000L) {
              adController.exitDialog.loadAd(adMode, adData, adController.misadexKey);
            } else {
              adController.exitDialog.loadAd(0, null, null);
            }
          } else {
            adController.exitDialog.loadAd(0, null, null);
          }
          adController.exitDialog.callback = dialogCallback;
          adController.exitDialog.show();
        } catch (Exception ignored) {
        }
      } else {
        exitWithoutAd();
      }
    } else {
      exitWithoutAd();
    }
  }

  /**
   * Attaches AdStateListener with the loadAfterInit flag and requests a banner ad. It then builds
   * a fresh InterstitialAdView controller from the API key string, replacing any earlier one,
   * before calling the base class's loadAd.
   */
  public final void initAds(boolean loadAfterInit) {
    adView.setAdListener(new AdStateListener(this, loadAfterInit));
    adView.a(AdConfig.buildAdRequest());

    adController = new ads.misadex.InterstitialAdView(getString(R.string.misadex_api_key));
    adController.attach(this);
    adController.running = false;

    loadAd();
  }

  /**
   * Builds a new client on every call. If refresh is true, the setup listener calls refresh()
   * again after reporting, which then finds billingClient set and goes on to the buy flow.
   */
  public final void setupBilling(final boolean refresh) {
    g.a.a.a.e client = new g.a.a.a.e(null, true, 0, this, this, 0);
    billingClient = client;
    g.a.a.a.f_2 setupListener = new g.a.a.a.f_2() {
      @Override
      public void a(i_2 billingResult) {
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);

        // Response 0 triggers the SKU details query before the purchase query. Any other code
        // starts ads with loadAfterInit false, so ads still run when billing cannot connect.
        if (responseCode == 0) {
          // The BillingClient is ready. You can query purchases here.
          querySkuDetails();
          queryPurchases();
        } else {
          initAdsFor(MainActivity.this, false);
        }
        // This runs whether setup succeeded or not. After a failure, refresh() takes its not-ready
        // branch and only logs.
        if (refresh) {
          MainActivity.this.refresh();
        }
      }
    };

    i_2 setupResult;
    // The branches follow the log text. A connected client reports x.m; state 1 means connecting
    // (x.d); state 3 means closed (x.n); any other state starts a new connection attempt.
    if (client.a()) {
      g.a.a.b.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
      setupResult = x.m;
    } else {
      int connectionState = client.a_3;
      if (connectionState == 1) {
        g.a.a.b.a.b("BillingClient",
            "Client is already in the process of connecting to billing service.");
        setupResult = x.d;
      } else if (connectionState == 3) {
        g.a.a.b.a.b("BillingClient",
            "Client was already closed and can't be reused. Please create another instance.");
        setupResult = x.n;
      } else {
        client.a_3 = 1;
        z broadcastManager = client.d;
        a0 purchasesReceiver = broadcastManager.b;
        Context context = broadcastManager.a_3;
        // The broadcast receiver is registered once per broadcast manager; flag b prevents a
        // second registerReceiver on a retry.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        if (!purchasesReceiver.b) {
          context.registerReceiver(purchasesReceiver.c.b, filter);
          purchasesReceiver.b = true;
        }
        g.a.a.b.a.a("BillingClient", "Starting in-app billing setup.");
        // setupListener is given to the g.a.a.a.d object stored in client.i, which is the
        // connection passed to bindService. On a successful bind, this method returns without
        // calling the listener itself.
        client.i = new g.a.a.a.d(client, setupListener, null);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services =
            client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
        // Only the first resolved service is tried, and only if it belongs to the
        // com.android.vending package and has a class name.
        if (services != null && !services.isEmpty()) {
          ServiceInfo serviceInfo = services.get(0).serviceInfo;
          if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            String className = serviceInfo.name;
            String message;
            if ("com.android.vending".equals(packageName) && className != null) {
              ComponentName component = new ComponentName(packageName, className);
              Intent bindIntent = new Intent(serviceIntent);
              bindIntent.setComponent(component);
              bindIntent.putExtra("playBillingLibraryVersion", client.b);
              // Flag 1 is Context.BIND_AUTO_CREATE.
              if (client.e.bindService(bindIntent, client.i, 1)) {
                g.a.a.b.a.a("BillingClient", "Service was bonded successfully.");
                return;
              }
              message = "Connection to Billing service is blocked.";
            } else {
              message = "The device doesn't have valid Play Store.";
            }
            g.a.a.b.a.b("BillingClient", message);
          }
        }
        // Every path that did not bind resets the state to 0 and falls through to report x.c.
        client.a_3 = 0;
        g.a.a.b.a.a("BillingClient", "Billing service unavailable on device.");
        setupResult = x.c;
      }
    }
    // Setup outcomes that do not bind are delivered synchronously, so the SKU query, the purchase
    // query or initAds run inside this call.
    setupListener.a(setupResult);
  }

  /**
   * A client that is not ready is only logged here. The inner check then produces x.n with a null
   * list, so the method goes straight to the no-purchase path.
   */
  private void queryPurchases() {
    if (!billingClient.a()) {
      Log.e(TAG, "queryPurchases: BillingClient is not ready");
    }
    Log.d(TAG, "queryPurchases: INAPP");
    g.a.a.a.e client = (g.a.a.a.e) billingClient;
    j_2.a purchasesResult;
    if (!client.a()) {
      purchasesResult = new j_2.a(x.n, null);
    } else if (TextUtils.isEmpty("inapp")) {
      g.a.a.b.a.b("BillingClient", "Please provide a valid SKU type.");
      purchasesResult = new j_2.a(x.g_3, null);
    } else {
      // Runs the purchase query on the client's executor and waits at most 5000 ms. A timeout or
      // cancellation gives x.o and other failures give x.j, both with a null purchase list.
      Future future = client.a(new r(client, "inapp"), 5000L, null);
      try {
        purchasesResult = (j_2.a) future.get(5000L, TimeUnit.MILLISECONDS);
      } catch (TimeoutException | CancellationException e) {
        purchasesResult = new j_2.a(x.o, null);
      } catch (Exception e) {
        purchasesResult = new j_2.a(x.j, null);
      }
    }

    // The first ad-removal purchase found is handed to PurchaseVerifier on the handler and the
    // method returns, leaving ads untouched. No list or no match falls through to the y21.f call
    // and, when y21.d is false, enables ads and shows the main fragment.
    if (purchasesResult != null && purchasesResult.a != null) {
      for (j_2 purchase : purchasesResult.a) {
        Log.d(TAG, "queryPurchases, purchase : " + purchase);
        if (SKU_REMOVE_AD.equals(purchase.e())) {
          handler.post(new PurchaseVerifier(this, purchase, this));
          if (!y21.d(getApplicationContext())) {
            y21.g(getApplicationContext());
          }
          return;
        }
      }
    }
    y21.f(getApplicationContext());
    if (!y21.d(getApplicationContext())) {
      y21.g(getApplicationContext());
      AdConfig.adsEnabled = true;
      initAds(false);
      showMainFragment();
    }
  }

  /**
   * The single-item list is copied before being passed on. Failure outcomes are sent straight to
   * b(result, null), so all results go through the same response handler.
   */
  private void querySkuDetails() {
    Log.d(TAG, "querySkuDetails");
    List<String> skuList = new ArrayList<>();
    skuList.add(SKU_REMOVE_AD);
    skuList = new ArrayList<>(skuList);
    Log.i(TAG, "querySkuDetailsAsync");
    g.a.a.a.e client = (g.a.a.a.e) billingClient;
    i_2 result;
    if (!client.a()) {
      result = x.n;
      b(result, null);
    } else if (TextUtils.isEmpty("inapp")) {
      g.a.a.b.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
      result = x.g_3;
      b(result, null);
    } else if (client.a(new b0(client, "inapp", skuList, null, this), 30000L, new d0(this))
        == null) {
      result = client.b();
      b(result, null);
    }
  }

  /**
   * Reached through Refreshable. Without a client, it only sets up billing with refresh true and
   * returns, so the purchase launch happens on the next call.
   */
  @Override
  public void refresh() {
    if (billingClient == null) {
      setupBilling(true);
      return;
    }
    m skuDetails = skuDetailsMap.get(SKU_REMOVE_AD);
    // Only the SKU details field g is set; every other parameter is null, 0 or false, so the
    // extra-parameter checks below depend only on the details themselves.
    g.a.a.a.g_2 billingFlowParams = new g.a.a.a.g_2();
    billingFlowParams.a = null;
    billingFlowParams.b = null;
    billingFlowParams.e = null;
    billingFlowParams.c = null;
    billingFlowParams.d = null;
    billingFlowParams.f = 0;
    billingFlowParams.g = skuDetails;
    billingFlowParams.h = false;
    g.a.a.a.e client = (g.a.a.a.e) billingClient;
    i_2 responseCode;
    if (client.a()) {
      m details = billingFlowParams.g;
      // type and productId are read from the details' JSON in b; null details make both null.
      String skuType = details == null ? null : details.b.optString("type");
      String sku = details == null ? null : details.b.optString("productId");
      boolean hasRewardToken = details != null && details.b.has("rewardToken");
      boolean replacesSku = billingFlowParams.c != null;
      if (sku == null) {
        g.a.a.b.a.b("BillingClient", "Please fix the input params. SKU can't be null.");
        responseCode = x.k;
        client.a(responseCode);
      } else if (skuType == null) {
        g.a.a.b.a.b("BillingClient", "Please fix the input params. SkuType can't be null.");
        responseCode = x.l;
        client.a(responseCode);
      } else if (skuType.equals("subs") && !client.j) {
        g.a.a.b.a.b("BillingClient", "Current client doesn't support subscriptions.");
        responseCode = x.p;
        client.a(responseCode);
      } else if (replacesSku && !client.k) {
        g.a.a.b.a.b("BillingClient", "Current client doesn't support subscriptions update.");
        responseCode = x.q;
        client.a(responseCode);
      } else if ((billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.a != null
          || billingFlowParams.e != null || billingFlowParams.f != 0 || details.a() != null)
          && !client.l || hasRewardToken && !client.l) {
        g.a.a.b.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
        responseCode = x.h;
        client.a(responseCode);
      } else {
        // The first argument is the summed length of the message pieces: the two literals are 28
        // and 13 characters, giving 41 plus the SKU and type lengths.
        g.a.a.b.a.a("BillingClient", g.a.b.a.a.b(skuType.length() + sku.length() + 41,
            "Constructing buy intent for ", sku, ", item type: ", skuType));
        Callable callable;
        // When client.l is true, all optional values go into one extras Bundle for q. Otherwise, p
        // is used for a replacement and g.a.a.a.s for a plain purchase.
        if (client.l) {
          boolean pendingPurchasesSupported = client.n;
          boolean pendingPurchasesEnabled = client.r;
          String libraryVersion = client.b;
          Bundle extraParams = new Bundle();
          extraParams.putString("playBillingLibraryVersion", libraryVersion);
          if (billingFlowParams.f != 0) {
            extraParams.putInt("prorationMode", billingFlowParams.f);
          }
          if (!TextUtils.isEmpty(billingFlowParams.b)) {
            extraParams.putString("accountId", billingFlowParams.b);
          }
          if (!TextUtils.isEmpty(billingFlowParams.e)) {
            extraParams.putString("obfuscatedProfileId", billingFlowParams.e);
          }
          if (billingFlowParams.h) {
            extraParams.putBoolean("vr", true);
          }
          if (!TextUtils.isEmpty(billingFlowParams.c)) {
            extraParams.putStringArrayList("skusToReplace",
                new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.c})));
          }
          if (!TextUtils.isEmpty(billingFlowParams.d)) {
            extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d);
          }
          if (!TextUtils.isEmpty(billingFlowParams.a)) {
            extraParams.putString("developerId", billingFlowParams.a);
          }
          if (pendingPurchasesSupported && pendingPurchasesEnabled) {
            extraParams.putBoolean("enablePendingPurchases", true);
          }
          if (!details.b.optString("skuDetailsToken").isEmpty()) {
            extraParams.putString("skuDetailsToken", details.b.optString("skuDetailsToken"));
          }
          if (!TextUtils.isEmpty(details.a())) {
            extraParams.putString("skuPackageName", details.a());
          }
          if (hasRewardToken) {
            extraParams.putString("rewardToken", details.b.optString("rewardToken"));
            if (client.f != 0) {
              extraParams.putInt("childDirected", client.f);
            }
            if (client.g_3 != 0) {
              extraParams.putInt("underAgeOfConsent", client.g_3);
            }
          }
          if (!TextUtils.isEmpty(client.t)) {
            extraParams.putString("accountName", client.t);
          }
          // Chooses 9 when client.n is set, otherwise 7 when h is set, otherwise 6. Because h is
          // false here, the result is 9 or 6.
          int apiVersion = client.n ? 9 : billingFlowParams.h ? 7 : 6;
          callable = new q(client, apiVersion, sku, skuType, extraParams);
        } else {
          callable = replacesSku ? new p(client, billingFlowParams, sku)
              : new g.a.a.a.s(client, sku, skuType);
        }
        // Waits at most 5000 ms for the buy bundle; a timeout maps to x.o and any other exception
        // to x.n.
        Future future = client.a(callable, 5000L, null);
        try {
          Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
          int buyResponseCode = g.a.a.b.a.b(buyIntentBundle, "BillingClient");
          String buyDebugMessage = g.a.a.b.a.a(buyIntentBundle, "BillingClient");
          // A nonzero code from the bundle is built into a result and passed to client.d.b.a_3.a
          // with no purchases. Code 0 starts ProxyBillingActivity with the BUY_INTENT and the
          // client's u receiver.
          if (buyResponseCode != 0) {
            g.a.a.b.a.b("BillingClient",
                "Unable to buy item, Error response code: " + buyResponseCode);
            h_2 resultBuilder = i_2.a();
            resultBuilder.a = buyResponseCode;
            resultBuilder.b = buyDebugMessage;
            responseCode = resultBuilder.a();
            client.d.b.a_3.a(responseCode, null);
          } else {
            Intent intent = new Intent(this, ProxyBillingActivity.class);
            intent.putExtra("result_receiver", client.u);
            intent.putExtra("BUY_INTENT",
                (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
            startActivity(intent);
            responseCode = x.m;
          }
        } catch (TimeoutException | CancellationException e) {
          g.a.a.b.a.b("BillingClient", "Time out while launching billing flow: ; for sku: "
              + sku + "; try to reconnect");
          responseCode = x.o;
          client.a(responseCode);
        } catch (Exception e) {
          g.a.a.b.a.b("BillingClient", "Exception while launching billing flow: ; for sku: "
              + sku + "; try to reconnect");
          responseCode = x.n;
          client.a(responseCode);
        }
      }
    } else {
      responseCode = x.n;
      client.a(responseCode);
    }
    Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode.a + " "
        + responseCode.b);
  }

  /**
   * Purchase update callback; a null result is only logged.
   */
  @Override
  public void a(i_2 billingResult,
      List<j_2> purchases) {
    if (billingResult == null) {
      Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
      return;
    }

    int responseCode = billingResult.a;
    String debugMessage = billingResult.b;
    Log.d(TAG, String.format("onPurchasesUpdated: responseCode - %d, debugMessage: %s",
        responseCode,
        debugMessage));

    switch (responseCode) {
      // With code 0 and a list, purchases with c() == 1 are sent to the server through
      // deletePurchase. Example: states 1 and 2 report the first, set purchased to false, and skip
      // the acknowledgement loop entirely.
      case 0:
        if (purchases == null) {
          return;
        }
        purchased = true;

        for (j_2 purchase : purchases) {
          if (purchase.c() != 1) {
            purchased = false;
          } else {
            // Report the purchase to the server.
            PurchaseApi.client.create(PurchaseApi.class)
                .deletePurchase(purchase.a(), purchase.b(), purchase.e(),
                    purchase.c.optLong("purchaseTime"),
                    purchase.c(),
                    purchase.d(),
                    purchase.c.optBoolean("acknowledged", true))
                .enqueue(new PurchaseNotifyCallback(this));
          }
        }

        if (purchased) {
          for (j_2 purchase : purchases) {
            if (purchase.c() == 1) {
              // A missing "acknowledged" field counts as true, so only purchases explicitly marked
              // false are acknowledged.
              if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.d();
                g.a.a.a.a acknowledgePurchaseParams = new g.a.a.a.a(null);
                acknowledgePurchaseParams.a = null;
                acknowledgePurchaseParams.b = purchaseToken;
                PurchaseAcknowledgeListener acknowledgeListener =
                    new PurchaseAcknowledgeListener(this, purchase);
                g.a.a.a.e client = (g.a.a.a.e) billingClient;
                i_2 acknowledgeResult;
                if (!client.a()) {
                  acknowledgeResult = x.n;
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.b)) {
                  g.a.a.b.a.b("BillingClient", "Please provide a valid purchase token.");
                  acknowledgeResult = x.i;
                } else if (!client.n) {
                  acknowledgeResult = x.b;
                } else {
                  // When the 30000 ms acknowledge task is scheduled, the loop moves on and the
                  // listener is called later. Otherwise the listener receives the error result
                  // immediately.
                  if (client.a(new f0(client, acknowledgePurchaseParams, acknowledgeListener),
                      30000L, new i0(acknowledgeListener)) != null) {
                    continue;
                  }
                  acknowledgeResult = client.b();
                }
                acknowledgeListener.a(acknowledgeResult);
              } else {
                // For an acknowledged ad-removal purchase, purchase.a() is passed to
                // y21.b(context, ...) when it differs from y21.b(context), and again when y21.c is
                // false.
                if (SKU_REMOVE_AD.equals(purchase.e())) {
                  if (!purchase.a().equals(
                      y21.b(getApplicationContext()))) {
                    y21.b(getApplicationContext(), purchase.a());
                  }
                  boolean checkedPurchase = y21.c(getApplicationContext());
                  if (!checkedPurchase) {
                    y21.b(getApplicationContext(),
                        purchase.a());
                  }
                }
              }
            } else {
              purchase.c();
            }
          }
        }
        break;
      // Codes 1, 7 and 5 are only logged; any other code is ignored.
      case 1:
        Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
        break;
      case 7:
        Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
        break;
      case 5:
        Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
            "does not recognize the configuration. If you are just getting started, " +
            "make sure you have configured the application correctly in the " +
            "Google Play Console. The SKU product ID must match and the APK you " +
            "are using must be signed with release keys."
        );
        break;
    }

  }

  /**
   * SKU details callback, also called directly with a null list by querySkuDetails on failure.
   */
  @Override
  public void b(i_2 billingResult,
      List<m> skuDetailsList) {
    if (billingResult == null) {
      Log.wtf(TAG, "onSkuDetailsResponse: null BillingResult");
      return;
    }

    int responseCode = billingResult.a;
    String debugMessage = billingResult.b;
    switch (responseCode) {
      case 0:
        Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        // Entries are stored by productId, so a later entry with the same id replaces the earlier
        // one.
        for (m skuDetails : skuDetailsList) {
          skuDetailsMap.put(skuDetails.b.optString("productId"), skuDetails);
        }
        break;
      case -1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        break;
      case 1:
        Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        break;
      // These response codes are not expected.
      default:
        Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
    }
  }

  /**
   * Static forwarders take the activity explicitly: the interstitial listener uses
   * reloadFacebookAd, and the billing setup listener uses initAdsFor.
   */
  public static void loadAdFor(MainActivity activity) {
    activity.loadAd();
  }

  public static void initAdsFor(MainActivity activity, boolean loadAfterInit) {
    activity.initAds(loadAfterInit);
  }

  public static void exitWithoutAdFor(MainActivity activity) {
    activity.exitWithoutAd();
  }

  public static void reloadFacebookAd(MainActivity activity) {
    activity.loadFacebookAd();
  }

  public static void reloadAdmobAd(MainActivity activity) {
    activity.loadAdmobAd();
  }

  public static void setupBillingFor(MainActivity activity) {
    activity.setupBilling(false);
  }

  /**
   * getAdView and adViewOf both return the same adView field.
   */
  public static AdView getAdView(MainActivity activity) {
    return activity.adView;
  }

  public static AdView adViewOf(MainActivity activity) {
    return activity.adView;
  }

  /**
   * Called with a verified purchase. It passes purchase.a() to y21.b, then reports the purchase to
   * the server. Any HTTP response shows a dialog; a network failure only logs.
   */
  @Override public void onPurchaseChecked(j_2 purchase) {
    y21.b(getApplicationContext(), purchase.a());
    PurchaseApi.client.create(PurchaseApi.class)
        .acknowledgePurchase(purchase.a(), purchase.b(), purchase.e())
        .enqueue(new Callback<Integer>() {

          @Override
          public void onResponse(Call<Integer> call, Response<Integer> response) {
            Integer remoteAdStat = response.body();
            MainActivity activity = MainActivity.this;
            String title = activity.getString(R.string.dialog_alarm_title);
            String message = activity.getString(R.string.dialog_remote_ad_purchase_success_msg);
            String confirmText = activity.getString(R.string.confirm_btn);
            RestartClickListener restartListener = new RestartClickListener(activity);
            Resources resources = activity.getResources();
            // The dialog cannot be cancelled, and its single neutral button runs
            // RestartClickListener. DialogButtonStyler styles the buttons once the dialog is
            // shown.
            AlertDialog dialog = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.AppTheme_AlertDialog))
                .setView(new TitleMessageView(activity, title, message))
                .setCancelable(false)
                .setNeutralButton(confirmText, restartListener)
                .create();
            dialog.setOnShowListener(new DialogButtonStyler(resources));
            dialog.show();
          }

          @Override
          public void onFailure(Call<Integer> call, Throwable t) {
            Log.v(TAG, "onAcknowledgePurchase, onFailure");
            t.printStackTrace();
          }
        });
  }

  /**
   * Declares no methods; OpenGlInfoContainer takes it as a constructor argument.
   */
  public interface OpenGlInfoCallback {

  }
}
