// Stand-in for the Play Billing library Purchase (obfuscated name g.a.a.a.j_2); not the library's code.
package g.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class j_2 {

    public final JSONObject c;

    /** A purchase as Play describes it in JSON (orderId, packageName, productId, purchaseState,
     *  purchaseToken, purchaseTime, acknowledged). */
    public j_2(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** orderId */
    public String a() {
        return c.optString("orderId");
    }

    /** packageName */
    public String b() {
        return c.optString("packageName");
    }

    /** purchase state: JSON purchaseState 0 (purchased) is 1 PURCHASED, 4 is 2 PENDING, else 0 */
    public int c() {
        int state = c.optInt("purchaseState", 0);
        return state == 0 ? 1 : state == 4 ? 2 : 0;
    }

    /** purchaseToken */
    public String d() {
        return c.optString("purchaseToken", c.optString("token"));
    }

    /** sku */
    public String e() {
        return c.optString("productId");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }

    /** PurchasesResult */
    public static class a {

        public final i_2 b;
        public final List<j_2> a;

        public a(i_2 billingResult, List<j_2> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
