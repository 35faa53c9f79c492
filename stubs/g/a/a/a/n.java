// Stand-in for the Play Billing library SkuDetailsResponseListener (obfuscated name g.a.a.a.n); not the library's code.
package g.a.a.a;

import java.util.List;

public interface n {

    /** onSkuDetailsResponse */
    void b(i_2 billingResult, List<m> skuDetailsList);
}
