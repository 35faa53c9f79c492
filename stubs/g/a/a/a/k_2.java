// Stand-in for the Play Billing library PurchasesUpdatedListener (obfuscated name g.a.a.a.k_2); not the library's code.
package g.a.a.a;

import java.util.List;

public interface k_2 {

    /** onPurchasesUpdated */
    void a(i_2 billingResult, List<j_2> purchases);
}
