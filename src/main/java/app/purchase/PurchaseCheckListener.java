/*
 * Callback through which a purchase is passed on once its server check returns.
 */
package app.purchase;

import g.a.a.a.j_2;

public interface PurchaseCheckListener {
    void onPurchaseChecked(final j_2 purchase);
}
