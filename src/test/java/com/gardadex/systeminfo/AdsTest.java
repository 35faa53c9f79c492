/*
 * Drives MainActivity's ad flow under Robolectric with a fixed random roll. menuTapWithRoll builds
 * a Probe, pins SharedRandom.random to return one value, then opens Hardware and Battery through
 * NavigationTest.tap. Probe counts calls to the fallback and finish steps, and each test asserts
 * on those counts.
 */
package com.gardadex.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import app.ads.AdConfig;
import app.util.random.SharedRandom;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

  /** MainActivity, counting the ad flow's last two steps. */
  public static class Probe extends MainActivity {
    int fallbacks, finished;

    @Override public void showFallbackAd() {
      fallbacks++;
      super.showFallbackAd();
    }

    @Override public void onAdFlowFinished() {
      finished++;
      super.onAdFlowFinished();
    }
  }

  @Before
  public void adsOn() {
    // The flag is static and losingRollOrAdsOffShowNothing turns it off, so each test sets it on
    // first.
    AdConfig.adsEnabled = true;
  }

  static Probe menuTapWithRoll(final double roll) {
    Probe activity = Robolectric.buildActivity(Probe.class).setup().get();
    shadowOf(activity.getMainLooper()).idle();
    // getInstance is called before the field is assigned, so the fixed Random replaces whatever
    // getInstance leaves there.
    SharedRandom.getInstance();
    SharedRandom.random = new Random() {
      @Override public double nextDouble() {
        return roll;
      }
    };
    NavigationTest.tap(activity, "Hardware");
    NavigationTest.tap(activity, "Battery");
    return activity;
  }

  @Test
  public void bannerIsRequestedAndHiddenOnNoFill() {
    MainActivity activity = NavigationTest.start();
    assertNotNull(activity.adController);
    assertEquals(View.GONE, activity.adView.getVisibility());
  }

  @Test
  public void winningRollWithoutNetworkFillShowsTheFallbackAd() {
    Probe activity = menuTapWithRoll(0.05);
    assertEquals(1, activity.fallbacks);
    assertEquals(1, activity.finished);
  }

  @Test
  public void losingRollOrAdsOffShowNothing() {
    // Per these asserts, 0.05 takes the fallback path and 0.08 does not. The zero sum covers both
    // the 0.08 roll and the second Battery tap, made with ads off and a roll of 0.
    Probe activity = menuTapWithRoll(0.08);
    AdConfig.adsEnabled = false;
    NavigationTest.back(activity);
    SharedRandom.random = new Random() {
      @Override public double nextDouble() {
        return 0;
      }
    };
    NavigationTest.tap(activity, "Battery");
    assertEquals(0, activity.fallbacks + activity.finished);
  }
}
