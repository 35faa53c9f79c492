/*
 * Checks screen-to-screen navigation in MainActivity and the rate-app menu action. start builds
 * and idles a MainActivity. tap finds a shown label inside the fragment container, climbs to the
 * first ancestor that has a click listener, clicks it and drains the main looper; back does the
 * same for the back key. AdsTest and PurchaseTest reuse these helpers.
 */
package com.gardadex.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.gardadex.systeminfo.system.codecs.CodecListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import g.c.b.b.f.a.y21;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

  static MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(activity.getMainLooper()).idle();
    return activity;
  }

  /** Taps the row that shows this text. */
  static void tap(Activity activity, String text) {
    // The search covers only the fragment container. The climb below stops only at a view with a
    // click listener, so some ancestor of the label must have one.
    View row = find(activity.findViewById(R.id.fragment_container), text);
    assertNotNull("row " + text, row);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    shadowOf(activity.getMainLooper()).idle();
  }

  /**
   * Depth-first in child order, skipping any subtree that is not VISIBLE; contentEquals compares
   * against the TextView's CharSequence directly.
   */
  static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static void back(MainActivity activity) {
    activity.onBackPressed();
    shadowOf(activity.getMainLooper()).idle();
  }

  @Test
  public void eachMenuOpensAScreenAndBackReturns() {
    y21.g(RuntimeEnvironment.getApplication()); // a checked start adds the home screen once
    MainActivity activity = start();
    // The container holds exactly one child at start; a second would mean the home screen was
    // added twice.
    assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
    // Each walk opens a menu, then one of its screens, and checks the title after every step,
    // including the return to the home title after two backs.
    String[][] walks = {{"Device", "Codecs"}, {"Hardware", "Thermal"}, {"System", "Kernel info"}};
    for (String[] walk : walks) {
      tap(activity, walk[0]);
      assertEquals(walk[0], activity.getTitle().toString());
      tap(activity, walk[1]);
      assertEquals(walk[1], activity.getTitle().toString());
      back(activity);
      assertEquals(walk[0], activity.getTitle().toString());
      back(activity);
      assertEquals("System Info", activity.getTitle().toString());
    }
    // Codecs reached from System starts CodecListActivity as a separate activity instead of
    // swapping the fragment, so the check reads the recorded start intent.
    tap(activity, "System");
    tap(activity, "Codecs");
    assertEquals(CodecListActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void rateAppOpensTheStoreOrElseItsWebPage() {
    MainActivity activity = start();
    // PopupMenu supplies a real Menu to inflate the options menu into, without an action bar.
    Menu menu = new PopupMenu(activity, null).getMenu();
    activity.onCreateOptionsMenu(menu);
    activity.onOptionsItemSelected(menu.findItem(R.id.action_rate_app));
    assertEquals("market://details?id=com.gardadex.systeminfo",
        shadowOf(activity).getNextStartedActivity().getDataString());
    // With checkActivities on, Robolectric throws ActivityNotFoundException for intents nothing
    // resolves. The store intent has no resolver here, so the asserted result is the web intent
    // registered below.
    shadowOf(activity.getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW,
        android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.gardadex.systeminfo"));
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
    activity.onOptionsItemSelected(menu.findItem(R.id.action_rate_app));
    assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
  }
}
