/*
 * ImageView tied to an ad response that sends a GET to the ad's impression URL every time the view
 * is attached to a window.
 */
package ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;
import ads.adlib.response.AdResponse;

@SuppressLint("NewApi")
public class AdImageView extends ImageView {
    public AdResponse adData;

    public AdImageView(Context context, AdResponse adData) {
        super(context);
        this.adData = adData;
    }

    @Override
    public void onAttachedToWindow() {
        // Any failure while starting the request is swallowed, so attachment always goes on to
        // super.onAttachedToWindow.
        try {
            if (adData != null && adData.impressionUrl != null) {
                new HttpRequestTask().execute(adData.impressionUrl, null, HttpMethod.GET);
            }
        } catch (Exception ignored) {}
        super.onAttachedToWindow();
    }
}
