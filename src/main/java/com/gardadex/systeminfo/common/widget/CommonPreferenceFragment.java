/*
 * Base for preference screens. b keeps resources and the host BaseActivity and shows the up
 * button. The view-building a paints the background and derives a divider height from screen
 * density. The helpers forward messages to the host and, on a random roll, show an interstitial
 * ad. The fields set in b must be in place before a and the helpers run.
 */
package com.gardadex.systeminfo.common.widget;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;

import com.gardadex.systeminfo.MainActivity;
import com.gardadex.systeminfo.R;

import app.activity.MainAdListener;
import app.ads.AdConfig;
import app.base.BaseActivity;
import app.util.random.SharedRandom;

/**
 * Wraps some host activity methods, such as
 * showMessage(String message), for use in preference fragments.
 */
public class CommonPreferenceFragment
        extends PreferenceFragmentCompat {

    public BaseActivity hostActivity;
    public Resources resources;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        resources = p();

        hostActivity = (BaseActivity) h();

        LayoutInflater.from(hostActivity);

        // initHost runs last, so a subclass that overrides it can already use hostActivity and
        // resources.
        initHost();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.a(inflater, container, savedInstanceState);

        // Устанавливаем фон изображения экрана
        v.setBackgroundColor(resources.getColor(R.color.common_bg_color));

        DisplayMetrics metrics = hostActivity.getResources().getDisplayMetrics();

        // 0.4 is scaled by densityDpi / DENSITY_DEFAULT (160) and truncated: at 480 dpi, 0.4 * 3 =
        // 1.2 gives 1, at exactly 400 dpi it gives 1, and below 400 dpi the result is 0.
        int px = (int) (0.4f * ((1.0f * metrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT));

        // divider height, then redraw the list's item decorations
        X.b = px;
        Z.n();

        return v;
    }

    public void initHost() {
        hostActivity.showUpButton();
    }

    public void showMessage(String message) {
        hostActivity.g().a(message);
    }

    public void showInterstitialAd() {
        boolean showAd;

        // With ads disabled the random source is never touched and no ad is shown.
        if (AdConfig.adsEnabled) {
            if (SharedRandom.getInstance() == null) {
                throw null;
            }

            // random roll in [0, 100)
            long roll = (long) (SharedRandom.random.nextDouble() * 100L);

            // The truncated roll is an integer from 0 to 99, so roll <= 7 accepts 8 of the 100
            // values, about an 8% chance per call.
            showAd = roll <= 7L;

        } else {
            showAd = false;
        }

        if (showAd) {
            if (hostActivity != null) {
                // Only a MainActivity host carries the ad fields, so any other host skips the ad
                // even when the roll passes.
                if (hostActivity instanceof MainActivity) {
                    MainActivity activity = (MainActivity) hostActivity;

                    // facebookAd is used only when it is loaded and not invalidated. Otherwise
                    // adMobInterstitial is tried when its a() check passes, and showFallbackAd is
                    // the last resort.
                    if ((activity.facebookAd != null) && activity.facebookAd.isAdLoaded()
                            && !activity.facebookAd.isAdInvalidated()) {
                        activity.facebookAd.show();

                    } else {
                        if ((activity.adMobInterstitial != null) && activity.adMobInterstitial.a()) {
                            activity.adMobInterstitial.a(new MainAdListener(activity));
                            activity.adMobInterstitial.b();

                        } else {
                            activity.showFallbackAd();
                        }

                        // Runs after either non-facebookAd branch, but not after
                        // facebookAd.show().
                        activity.onAdFlowFinished();
                    }
                }
            }
        }
    }
}
