/*
 * POSTs the key and dialog name to url, reads the dialog names listed under data.dlgs, and asks
 * the session to fetch each one that has no stored policy or is not ready. When the session's
 * dialogEnabled flag is set, it saves the campaign and the dialog list as config values. It then
 * stores true for the key in AdPolicyStore. Any failure ends the run silently.
 */
package ads.misadex;

import ad.config.AdConfigManager;
import ads.dialog.AdPolicyStore;
import misadex.network.HttpMethod;
import misadex.network.HttpRequestTask;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogFetchTask implements Runnable {
    public final String key;
    public final String dialogName;
    public final AdResourceManager session;
    public final String url;

    public DialogFetchTask(AdResourceManager session, String key, String dialogName, String url) {
        this.session = session;
        this.key = key;
        this.dialogName = dialogName;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            Uri.Builder builder = AdConfigManager.getInstance().buildRequestUriBuilder(session.context);
            builder.appendQueryParameter("key", key)
                    .appendQueryParameter("dlg", dialogName)
                    .appendQueryParameter("type", "1");
            String response = HttpRequestTask.executeSync(url, builder, HttpMethod.POST);
            if (response == null) {
                // A null response is turned into an exception, so the shared catch ends the run
                // before anything is fetched or stored.
                throw new Exception();
            }
            JSONObject json = new JSONObject(response);
            JSONObject data = json.getJSONObject("data");
            JSONArray dialogs = data.getJSONArray("dlgs");
            for (int i = 0; i < dialogs.length(); i++) {
                // The cast expects every entry to be a string; a non-string entry throws
                // ClassCastException, which skips the rest of the loop and every store below.
                String s = (String) dialogs.get(i);
                if (AdPolicyStore.getInstance().lookup(session.context, s) == null || !session.isDialogReady(s)) {
                    session.fetchDialog(key, s);
                }
            }
            if (session.dialogEnabled) {
                AdConfigManager.getInstance().saveConfigValue(session.context, "campaign", key, dialogName);
                // getString on an array value stores its JSON text, for example ["a","b"].
                AdConfigManager.getInstance().saveConfigValue(session.context, "dialog", key, data.getString("dlgs"));
            }
            AdPolicyStore.getInstance().store(session.context, key, true);
        } catch (Exception e) {
            // noop
        }
    }
}
