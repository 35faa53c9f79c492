/*
 * Serves as a Retrofit callback for a MyIpAddrVO request. On a response with a body it copies the
 * body's ipaddr into the fragment's ipAddressPref through a. On failure it only prints the stack
 * trace.
 */
package app.network.callbacks;

import com.gardadex.systeminfo.hardware.network.NetworkFragment;
import com.gardadex.systeminfo.network.data.MyIpAddrVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkIpCallback implements Callback<MyIpAddrVO> {

    public final NetworkFragment fragment;

    public NetworkIpCallback(NetworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<MyIpAddrVO> call, Response<MyIpAddrVO> response) {
        // A non-2xx reply has no body: ipAddressPref is left as it was.
        MyIpAddrVO vo = response.body();
        if (vo == null) return;

        // A body whose ipaddr is null still reaches the preference.
        this.fragment.ipAddressPref.a(vo.ipaddr);
    }

    @Override
    public void onFailure(Call<MyIpAddrVO> call, Throwable t) {
        // Network or conversion errors end here, and ipAddressPref keeps whatever value it had
        // before.
        t.printStackTrace();
    }


}
