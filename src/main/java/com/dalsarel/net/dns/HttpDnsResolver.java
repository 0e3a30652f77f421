/*
 * OkHttp Dns that first asks the HttpDnsResolver in com.dalvenix.core.connect for an IP of the
 * host. When that returns an address string, the string is turned into InetAddress objects; when
 * it returns null, lookup is handed to OkHttp's system resolver. One instance lives in a static
 * field, created on the first getInstance.
 */
package com.dalsarel.net.dns;

import android.util.Log;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class HttpDnsResolver implements Dns {

    private static HttpDnsResolver instance = null;
    public static HttpDnsResolver getInstance() {
        if (instance == null) {
            instance = new HttpDnsResolver();
        }
        return instance;
    }
    private static final Dns systemDns = Dns.SYSTEM;
    private HttpDnsResolver() {
    }

    // 优先使用 HttpDNS 解析出的 IP，没有时回退到系统 DNS
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = com.dalvenix.core.connect.HttpDnsResolver.getInstance().getIpByHost(hostname);
        if(ip!=null){
            // For an IP literal, getAllByName only parses the string and makes no DNS query,
            // giving a one-element list.
            InetAddress[] inetAddresses = InetAddress.getAllByName(ip);
            List<InetAddress> list = Arrays.asList(inetAddresses);
            Log.e("OkHttpDns", "inetAddresses:" + list);
            return list;
        }
        return systemDns.lookup(hostname);
    }
}
