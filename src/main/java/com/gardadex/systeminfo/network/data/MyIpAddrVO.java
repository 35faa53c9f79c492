/*
 * Holds one IP address string in the public ipaddr field and has no logic of its own.
 */
package com.gardadex.systeminfo.network.data;

public class MyIpAddrVO {
    public String ipaddr;
}
