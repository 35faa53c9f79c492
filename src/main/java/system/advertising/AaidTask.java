/*
 * Runs a blocking lookup off the main thread and turns its result into one string. AsyncTask then
 * passes that string to onPostExecute on the main thread, which logs it and hands it to the
 * AaidCallback.
 */
package system.advertising;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.gardadex.systeminfo.R;

import g.c.b.b.c.h_2;

import java.io.IOException;

public class AaidTask extends AsyncTask<Void, Void, String> {

    public final Context context;
    public final AaidCallback callback;

    public AaidTask(Context context, AaidCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... params) {

        g.c.b.b.a.q.a.a_2 adInfo = null;

        // Either checked exception leaves adInfo null, so the callback never sees an error, only
        // the fallback text.
        try {
            adInfo = g.c.b.b.a.q.a.a(context);
        } catch (IOException e) {
            // falls back to the unavailable text below
        } catch (h_2 e) {
            // falls back to the unavailable text below
        }

        // A null adInfo, whether from an exception or a null return, yields the localized
        // unavailable string instead of a_3.
        return adInfo != null ? adInfo.a_3 : context.getString(R.string.unavailable);

    }

    @Override
    public void onPostExecute(String aaid) {
        // The value is logged before the callback runs, so the log still shows it if the callback
        // throws.
        Log.i("AaidTask", "AAID :" + aaid);
        callback.onAaidReceived(aaid);
    }

}
