package network.api;

import com.gardadex.systeminfo.network.data.googleiab.GooglePurchaseResponse;

import g.c.d.q;

import l.h1;
import l.i_2;
import l.n1.c;
import l.n1.d;
import l.n1.e;

public interface PurchaseApi {

    h1 client = PurchaseApi.createClient();

    static h1 createClient() {
        String BASE_URL = "http://billing.example:2080/";
        h1.a builder = new h1.a();
        builder.a(BASE_URL);
        builder.a(new l.m1.a.a(new q()));
        return builder.a();
    }

    @l.n1.a("/googleiab/purchase/{purchaseToken}")
    i_2<GooglePurchaseResponse> getPurchase(@d("purchaseToken") String purchaseToken, @e("packageName") String packageName, @e("productId") String productId);

    @l.n1.b("/googleiab/purchase/{orderId}")
    i_2<Integer> deletePurchase(@d("orderId") String orderId, @e("packageName") String packageName, @e("productId") String productId, @e("purchaseTime") long purchaseTime, @e("purchaseState") int purchaseState, @e("purchaseToken") String purchaseToken, @e("acknowledged") boolean acknowledged);

    @c("/googleiab/purchase/ack/{orderId}")
    i_2<Integer> acknowledgePurchase(@d("orderId") String orderId, @e("packageName") String packageName, @e("productId") String productId);

}
