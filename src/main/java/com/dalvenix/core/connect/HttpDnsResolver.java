/*
 * Process-wide resolver that turns host names into IP strings through the Alibaba HttpDns service,
 * applying an optional HostRewriter before every lookup. Hosts to warm up go into a bounded queue
 * that resolveTask drains in small batches on a shared handler, held off by one second after each
 * enqueue. getIpByHost returns only what the service can answer right away and null otherwise.
 * DnsLookupAdapter plugs this into OkHttp, with a fallback to the system resolver. init must run
 * before lookups give results, since every path checks service for null.
 */
package com.dalvenix.core.connect;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager2;
import com.dalvenix.core.util.NetworkUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpDnsResolver {
    private HttpDnsService service;
    private HostRewriter hostRewriter;
    private List<String> preResolveHosts = new ArrayList<>();
    /**
     * Holds at most 50 hosts; offer drops a host without notice when the queue is full.
     */
    private ArrayBlockingQueue<String> hostQueue = new ArrayBlockingQueue<>(50);

    private HttpDnsResolver() {
        EventBus.register(this);
    }

    public static HttpDnsResolver getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Turns on pre-resolution after network changes and allows cached IPs; queued hosts are
     * flushed one second later.
     */
    public void init(String accountId, String secretKey) {
        Logger.info("HttpDns", "initDnsResolver");
        service = HttpDns.getService(BaseApp.getContext(), accountId, secretKey);
        service.setPreResolveAfterNetworkChanged(true);
        service.setCachedIPEnabled(true);
        preResolveAll();
        handler.postDelayed(resolveTask, 1000);
    }

    /**
     * Any exception from the rewriter is logged, and the original host is returned.
     */
    public String rewriteHost(final String originHost) {
        String resultHost = originHost;
        try {
            if (hostRewriter != null) {
                resultHost = hostRewriter.rewrite(resultHost);
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        return resultHost;
    }

    private void enqueueHost(final String originHost) {
        if (!TextUtils.isEmpty(originHost)) {
            // Only a repeat of the current queue head is skipped, so the same host can still sit
            // in the queue several times.
            if (TextUtils.isEmpty(hostQueue.peek()) || !originHost.equals(hostQueue.peek())) {
                hostQueue.offer(originHost);
                handler.removeCallbacks(resolveTask);
                // Pushing resolveTask back by a second on each enqueue lets a burst of hosts drain
                // in one run.
                handler.postDelayed(resolveTask, 1000);
            }
        }
    }

    public void setPreResolveHosts(final List<String> preResolveHosts) {
        if (preResolveHosts != null) {
            // The first non-null list is kept by reference, so later calls append into that
            // caller's list; every call re-enqueues all hosts collected so far.
            if (this.preResolveHosts.size() == 0) {
                this.preResolveHosts = preResolveHosts;
            } else {
                this.preResolveHosts.addAll(preResolveHosts);
            }
            preResolveAll();
        }
    }

    private void preResolveAll() {
        Logger.info("HttpDns", "preResolveHosts");
        for (String host : preResolveHosts) {
            enqueueHost(host);
        }
    }

    public String getIpByHost(String originHost) {
        Logger.debug("HttpDns", "getIpByHost %s", originHost);
        if (TextUtils.isEmpty(originHost)) {
            return null;
        }

        // An IP-literal host is only logged in debug builds; it still goes through the HttpDns
        // lookup.
        if (AppConfig.isDebug() && isIpAddress(originHost)){
            Logger.verbose("HttpDns", "host isIp %s", originHost);
        }
        if (NetworkUtil.isHttpDnsDisabled() || TextUtils.isEmpty(originHost)) {
            return null;
        } else {
            return getIpAsync(originHost);
        }
    }

    private String getIpAsync(final String originHost) {
        Logger.debug("HttpDns", "getIp async:%s", originHost);
        if (service != null) {
            final String ipStr = service.getIpByHostAsync(rewriteHost(originHost));
            if (!TextUtils.isEmpty(ipStr)) {
                Logger.debug("HttpDns", "ip %s for %s", ipStr, originHost);
                return ipStr;
            }
        }
        return null;
    }

    public boolean isIpAddress(final String host) {
        if (host.length() < 7 || host.length() > 15 || "".equals(host)) {
            return false;
        }
        String regEx = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(host);
        return mat.find();
    }

    // 优先用HttpDns解析，解析不到时交给默认的Dns
    public static class DnsLookupAdapter implements okhttp3.Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            final String ip = HttpDnsResolver.getInstance().getIpByHost(hostname);
            if (!TextUtils.isEmpty(ip)) {
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
            // The system resolver gets the rewritten host, the same name HttpDns would have been
            // asked for.
            return okhttp3.Dns.SYSTEM.lookup(HttpDnsResolver.getInstance().rewriteHost(hostname));
        }
    }

    public interface HostRewriter {
        String rewrite(String originHost);
    }

    private Runnable resolveTask = new Runnable() {
        @Override
        public void run() {
            if (service != null) {
                long ts = SystemClock.currentThreadTimeMillis();
                Logger.debug("HttpDns", "HostExecutor size %d", hostQueue.size());
                int total = 0;
                while (hostQueue.size() > 0) {
                    total++;
                    // The counter is checked after it is incremented, so each run polls at most
                    // four hosts and breaks on the fifth pass.
                    if (total >= 5) {
                        break;
                    }
                    String host = hostQueue.poll();
                    host = rewriteHost(host);
                    // The returned IP is ignored; the call only starts resolution for the host.
                    // Leftovers are retried one second later.
                    service.getIpByHostAsync(host);
                }
                Logger.debug("HttpDns", "HostExecutor cost:%d", SystemClock.currentThreadTimeMillis() - ts);
                if (hostQueue.size() > 0) {
                    handler.postDelayed(resolveTask, 1000l);
                }
            }
        }
    };

    private static class InstanceHolder {
        private static final HttpDnsResolver instance = new HttpDnsResolver();
    }

    private Handler handler;

    {
        handler = ServiceManager2.getInstance().getHandler();
    }
}
