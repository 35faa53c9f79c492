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
        // A non-2xx reply has no body: ipAddressPref is left as it was.
        MyIpAddrVO vo = response.b;
        if (vo == null) return;

        this.fragment.ipAddressPref.a((CharSequence)vo.ipaddr);
    }

    @Override
    public void a(i_2<MyIpAddrVO> call, Throwable t) {
        // Failures are only printed; ipAddressPref is left as it was.
        t.printStackTrace();
    }


}
