package network.api;

import com.gardadex.systeminfo.network.data.MyIpAddrVO;

import g.c.d.q;

import l.h1;
import l.i_2;

public interface IpAddressApi {

    h1 client = IpAddressApi.createClient();

    static h1 createClient() {
        String BASE_URL = "http://service.example:2080/";
        h1.a builder = new h1.a();
        builder.a(BASE_URL);
        builder.a(new l.m1.a.a(new q()));
        return builder.a();
    }

    @l.n1.a("/myipaddr")
    i_2<MyIpAddrVO> getMyIpAddr();

}
