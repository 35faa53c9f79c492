/*
 * Resolves an advertising identifier off the main thread and stores it on AdConfigManager. When
 * the Play Store package is present, it binds to the Google advertising ID service and reads the
 * ID and the limit-ad-tracking flag with two raw binder transactions. It then writes both to the
 * shared AdIdProvider singleton as one formatted string. Whatever that singleton then holds
 * becomes the manager's gaid and is saved as a preference. A null or empty value falls back to
 * DefaultAdIdProvider's ID, which is not saved.
 */
package ad.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Parcel;

import ads.sdk.AdIdInfo;
import ads.misadex.AdIdProvider;
import ads.misadex.BinderConnection;
import ads.misadex.DefaultAdIdProvider;
import misadex.network.AdLogger;

public class GaidFetchTask extends AsyncTask<Void, Void, String> {
    public final AdConfigManager configManager;
    public final Context context;


    public GaidFetchTask(AdConfigManager configManager, Context context) {
        this.configManager = configManager;
        this.context = context;
    }

    @Override
    public String doInBackground(Void... params) {
        // Lazily creates the shared provider, whose adId field persists between tasks because the
        // instance is static.
        if (AdIdProvider.instance == null) {
            AdIdProvider.instance = new AdIdProvider();
        }
        AdIdProvider provider = AdIdProvider.instance;

        boolean playStoreInstalled;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws when the package is absent, and that exception is the only
            // signal used to mean not installed.
            packageManager.getPackageInfo("com.android.vending", 0);
            playStoreInstalled = true;
        } catch (Exception e) {
            e.printStackTrace();
            playStoreInstalled = false;
        }

        if (playStoreInstalled) {
            AdIdInfo info = null;
            BinderConnection connection = new BinderConnection(null);
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // If bindService returns false the query is skipped, leaving info null and
            // provider.adId unchanged.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Query the advertising ID service directly over its binder interface
                    IBinder binder = connection.takeBinder();
                    String id;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // Transaction 1 replies with the ID string; readException rethrows any
                        // remote error, so a failure skips building info.
                        binder.transact(1, data, reply, 0);
                        reply.readException();
                        id = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    boolean limitAdTracking;
                    Parcel trackingData = Parcel.obtain();
                    Parcel trackingReply = Parcel.obtain();
                    try {
                        trackingData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // Writes the int 1 as the argument to transaction 2; a nonzero int in the
                        // reply means tracking is limited.
                        trackingData.writeInt(1);
                        binder.transact(2, trackingData, trackingReply, 0);
                        trackingReply.readException();
                        limitAdTracking = trackingReply.readInt() != 0;
                    } finally {
                        trackingReply.recycle();
                        trackingData.recycle();
                    }
                    info = new AdIdInfo(id, limitAdTracking);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Unbinding sits in finally so the connection is released whether or not
                        // the transactions succeed; its own errors are ignored.
                        context.unbindService(connection);
                    } catch (Exception ignored) {
                    }
                }
            }
            if (info != null) {
                // E.g. id abc with tracking limited gives GAID:abc@y, and without the limit gives
                // GAID:abc@n.
                provider.adId = "GAID:" + info.id + "@" + (info.limitAdTracking ? "y" : "n");
                AdLogger.getInstance().logDebug(null, provider.adId);
            }
        }

        // Reads the provider even when the query was skipped, so a value set by an earlier run is
        // reused.
        String gaid = provider.adId;
        AdLogger.getInstance().logDebug(GaidFetchTask.class, gaid);

        if (gaid != null && !gaid.equals("")) {
            configManager.gaid = gaid;
        } else {
            configManager.gaid = DefaultAdIdProvider.getDefaultAd().adId;
        }

        if (gaid != null && !gaid.equals("")) {
            configManager.savePreference(context, "gaid", gaid);
        }
        // Returns the provider value, which can be null or empty even though the manager received
        // the fallback ID.
        return gaid;
    }
}
