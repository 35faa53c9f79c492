// Stand-in for the Play Billing library SkuDetails (obfuscated name g.a.a.a.m); not the library's code.
package g.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class m {

    public final JSONObject b;

    public m(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** the SKU's package name */
    public String a() {
        return b.optString("packageName");
    }
}
