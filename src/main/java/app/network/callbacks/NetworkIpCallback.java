package app.network.callbacks;

import com.gardadex.systeminfo.hardware.network.NetworkFragment;
import com.gardadex.systeminfo.network.data.MyIpAddrVO;

import l.f1;
import l.i_2;
import l.l_2;

public class NetworkIpCallback implements l_2<MyIpAddrVO> {

    public final NetworkFragment fragment;

    public NetworkIpCallback(NetworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i_2<MyIpAddrVO> call, f1<MyIpAddrVO> response) {
        // If response.b is null, reading ipaddr throws NullPointerException.
        MyIpAddrVO vo = response.b;

        this.fragment.ipAddressPref.a((CharSequence)vo.ipaddr);
    }

    @Override
    public void a(i_2<MyIpAddrVO> call, Throwable t) {
        // Failures are only printed; ipAddressPref is left as it was.
        t.printStackTrace();
    }


}
