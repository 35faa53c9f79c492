/*
 * Declares one Retrofit GET call to the myipaddr path, parsed into a MyIpAddrVO. It shares one
 * client constant, built once with a fixed base URL and a Gson converter when the interface is
 * initialised.
 */
package network.api;

import com.gardadex.systeminfo.network.data.MyIpAddrVO;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface IpAddressApi {

    Retrofit client = IpAddressApi.createClient();

    static Retrofit createClient() {
        String BASE_URL = "http://service.example:2080/";
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        // Without this converter, Retrofit could not turn the JSON body into MyIpAddrVO.
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        return builder.build();
    }

    @GET("/myipaddr")
    Call<MyIpAddrVO> getMyIpAddr();

}
