// Stand-in for the Google Mobile Ads InterstitialAd (obfuscated name g.c.b.b.a.g_2); not the SDK's
// code. It loads nothing: a request is answered "no fill" through the listener, and it is never loaded.
package g.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import g.c.b.b.f.a.rg2;

public class g_2 {

    public final rg2 a = new rg2();
    String adUnitId;
    AdListener listener;

    public g_2(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** loadAd */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** show: nothing is ever loaded to show */
    public void b() {
    }
}
