/*
 * Declares three Retrofit calls to a fixed base URL for reading, posting and acknowledging
 * purchases, each keyed by package name and product id. All of them go through the client
 * constant, which is built once with a Gson converter. Callers create the service from client and
 * then run or enqueue the returned Call objects themselves.
 */
package network.api;

import com.gardadex.systeminfo.network.data.googleiab.GooglePurchaseResponse;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchaseApi {

    Retrofit client = PurchaseApi.createClient();

    static Retrofit createClient() {
        String BASE_URL = "http://billing.example:2080/";
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        return builder.build();
    }

    @GET("/googleiab/purchase/{purchaseToken}")
    Call<GooglePurchaseResponse> getPurchase(@Path("purchaseToken") String purchaseToken, @Query("packageName") String packageName, @Query("productId") String productId);

    /**
     * The order id goes in the path and every other purchase field goes in the query string,
     * including purchaseTime as a long and acknowledged as a boolean; the reply body is parsed as
     * an Integer.
     */
    @POST("/googleiab/purchase/{orderId}")
    Call<Integer> deletePurchase(@Path("orderId") String orderId, @Query("packageName") String packageName, @Query("productId") String productId, @Query("purchaseTime") long purchaseTime, @Query("purchaseState") int purchaseState, @Query("purchaseToken") String purchaseToken, @Query("acknowledged") boolean acknowledged);

    @PUT("/googleiab/purchase/ack/{orderId}")
    Call<Integer> acknowledgePurchase(@Path("orderId") String orderId, @Query("packageName") String packageName, @Query("productId") String productId);

}
