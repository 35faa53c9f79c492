/*
 * Parses the dialog policy into positions and per-position item lists held in a lazily created
 * instance. It also keeps each dialog's shown count and stored boolean entries in the
 * "misadex_policy" preferences. store releases the pending startHandler by sending it message 10,
 * once for each handler set.
 */
package ads.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import ads.misadex.ConfigEntry;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The schedule's "inters" policy and the shown count of each dialog. The policy is a JSON object:
 * {"positions":["@start","@exit"],"items":{"@start":[{"adId":"d1","condition":"x","limit":3,"percent":100}]}};
 * anything else is an empty policy.
 */
public class AdPolicyStore {
    public static AdPolicyStore instance = null;
    public Handler startHandler = null;
    /**
     * Both collections are cleared and refilled by each load call.
     */
    public ArrayList<String> positions = new ArrayList<String>();
    public Hashtable<String, ArrayList<AdPolicyItem>> items = new Hashtable<String, ArrayList<AdPolicyItem>>();

    public static AdPolicyStore getInstance() {
        if (instance == null) instance = new AdPolicyStore();
        return instance;
    }

    public void load(String policy) {
        // The old policy is dropped first, so a parse error leaves only the positions and the item
        // lists completed before that error.
        positions.clear();
        items.clear();
        try {
            JSONObject json = new JSONObject(policy);
            // getJSONArray throws when "positions" is missing, which ends the load with both
            // collections empty.
            JSONArray pos = json.getJSONArray("positions");
            for (int i = 0; i < pos.length(); i++) positions.add(pos.getString(i));
            JSONObject keys = json.getJSONObject("items");
            JSONArray names = keys.names();
            // names() returns null for an empty "items" object, which the loop treats as no lists.
            for (int i = 0; names != null && i < names.length(); i++) {
                JSONArray rows = keys.getJSONArray(names.getString(i));
                ArrayList<AdPolicyItem> list = new ArrayList<AdPolicyItem>();
                for (int j = 0; j < rows.length(); j++) {
                    JSONObject row = rows.getJSONObject(j);
                    AdPolicyItem item = new AdPolicyItem();
                    // A row without "adId" throws, so its whole position list is lost; lists
                    // already stored are kept.
                    item.adId = row.getString("adId");
                    // A missing condition means "x", a missing limit means 1 and a missing percent
                    // means 100.
                    item.condition = row.optString("condition", "x");
                    item.limit = row.optInt("limit", 1);
                    item.percent = row.optInt("percent", 100);
                    list.add(item);
                }
                items.put(names.getString(i), list);
            }
        } catch (Exception e) {
        }
    }

    public SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("misadex_policy", Context.MODE_PRIVATE);
    }

    public int getShownCount(Context context, String id) {
        // Returns 0 for a dialog that was never counted.
        return prefs(context).getInt("shown_" + id, 0);
    }

    public void setShownCount(Context context, String id, int count) {
        prefs(context).edit().putInt("shown_" + id, count).apply();
    }

    /** The stored entry of a key, or null when it was never stored. */
    public ConfigEntry lookup(Context context, String id) {
        SharedPreferences p = prefs(context);
        // The contains check tells "never stored" (null) apart from "stored as false".
        return p.contains("store_" + id) ? new ConfigEntry(id, p.getBoolean("store_" + id, false)) : null;
    }

    /** Stores the key; the campaign step is then done, so the start dialog may show (once per start handler). */
    public void store(Context context, String id, boolean enabled) {
        prefs(context).edit().putBoolean("store_" + id, enabled).apply();
        Handler handler = startHandler;
        // The field is cleared before sending, so one handler gets at most one message even if
        // store runs again.
        startHandler = null;
        if (handler != null) handler.sendEmptyMessage(10);
    }
}
