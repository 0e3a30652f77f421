/*
 * Request base that takes its transport, URL, headers, retries and timeout from the TransmitCenter
 * profile and session and from the request's two connection flags. The three handlers are built
 * once for the whole class. The constructor registers two of them on each instance: a transport
 * handler chosen by shouldUseTls, then the memory LRU handler. shouldUseTls also selects the URL
 * form, retry count, timeout and log tag. getExtraHeaders supplies the authentication and device
 * fields that BaseNanoRequest places in the envelope options.
 */
package com.dalvenix.core.request;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.connect.TransmitCenter;
import com.dalvenix.core.connect.mars.ipc.MarsServiceProxy;
import com.dalvenix.core.cache.LruCacheHandler;
import com.dalvenix.core.cache.MemoryLruHandler;
import com.dalvenix.core.data.cache.link.NetHandler;
import com.dalvenix.core.cache.net.RemoteRequestHandler;
import com.dalvenix.core.util.ChannelUtil;
import com.dalvenix.core.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequest<Req extends MessageNano, Rsp extends MessageNano> extends NanoRequest<Req, Rsp> {

    /**
     * These handlers are static and shared by all instances, so any state they hold is common to
     * every HttpRequest.
     */
    private static NetHandler authStrategyTls = null;
    private static RemoteRequestHandler authStrategyPlain = null;
    private static LruCacheHandler defaultStrategy = null;

    static {
        authStrategyTls = new NetHandler();
        authStrategyTls.setPriority(1);
        authStrategyPlain = new RemoteRequestHandler();
        authStrategyPlain.setPriority(1);
        defaultStrategy = new MemoryLruHandler();
    }

    public HttpRequest(Req request) {
        super(request);
        // shouldUseTls is evaluated during construction, so a subclass override of isTlsAllowed
        // runs before that subclass's own fields are set. With the default flags (isEnabled true,
        // isRetryable false) its first clause is false and the plain handler is chosen.
        setHandler(shouldUseTls() ? authStrategyTls : authStrategyPlain);
        setHandler(defaultStrategy);
    }


    @Override
    public Map<String, String> getHeaders() {
        // When the profile asks for it, the same fields that travel in the envelope options are
        // also sent as HTTP headers.
        return TransmitCenter.getInstance().getMarsProfile().useExtraHeaders() ? getExtraHeaders() : super.getHeaders();
    }

    @Override
    public Map<String, String> getExtraHeaders() {
        // A new map is built on each call, and the session token and uid are read at that moment,
        // so session changes show up in the next call.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth-k", getAuthKey());
        headers.put("client", getClientName());
        headers.put("telecomoper", DeviceUtil.getTelecomOperator(BaseApp.getContext()));
        headers.put("version", AppConfig.getVersion());
        headers.put("deviceid", DeviceUtil.getDeviceId(BaseApp.getContext()));
        headers.put("channel", ChannelUtil.getChannel(BaseApp.getContext()));
        headers.put("application", AppConfig.applicationName);
        headers.put("no-auth-id", String.valueOf(getNoAuthId()));
        return headers;
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    @Override
    public int getErrorCode() {
        return 5;
    }

    protected String getAuthKey() {
        return TransmitCenter.getInstance().getSessionProvider().getToken();
    }

    protected String getClientName() {
        return AppConfig.getClientName();
    }

    protected long getNoAuthId() {
        return TransmitCenter.getInstance().getSessionProvider().getUid();
    }

    @Override
    public String getUrl() {
        return isRetryable() && !isEnabled() ? TransmitCenter.getInstance().getBackupHost() : shouldUseTls() ? getHost() : String.format("%s://%s:%d%s", getScheme(), getHost(), getPort(), getTag());
    }

    private String getScheme() {
        return TransmitCenter.getInstance().getMarsProfile().isTls() ? "https" : "http";
    }

    private String getHost() {
        return TransmitCenter.getInstance().getPrimaryHost();
    }

    public int getPort() {
        return TransmitCenter.getInstance().getMarsProfile().getPort();
    }

    @Override
    public String getTag() {
        return TransmitCenter.getInstance().getMarsProfile().getPath();
    }

    @Override
    public void onResponse(Rsp response, boolean fromCache) {

    }

    @Override
    public boolean isSilent() {
        return true;
    }

    @Override
    public int getMaxRetries() {
        // TLS requests return -1 instead of the inherited retry count.
        return shouldUseTls() ? -1 : super.getMaxRetries();
    }

    @Override
    public int getTimeoutMs() {
        // TLS requests get 7000 ms; all others keep the inherited timeout.
        return shouldUseTls() ? 7000 : super.getTimeoutMs();
    }

    @Override
    public String getLogTag() {
        // For example, interface Foo on the plain path logs as [false]Foo, or as [false]debug_Foo
        // in a debug build.
        return !AppConfig.isDebug() ? String.format("[%b]%s", shouldUseTls(), super.getLogTag()) : String.format("[%b]%s%s", shouldUseTls(), "debug_", super.getLogTag());
    }

    // Only when the Mars service is connected and the request's connection flags allow it
    private boolean shouldUseTls() {
        // The flag condition reduces as follows: with isEnabled false both flag clauses hold, and
        // with isEnabled true it needs isRetryable true and a non-TLS profile. Only when the flags
        // pass and the service is connected does isTlsAllowed decide.
        return (!isEnabled() || isRetryable()) && (!isEnabled() || !TransmitCenter.getInstance().getMarsProfile().isTls()) && MarsServiceProxy.getInstance().isConnected() ? isTlsAllowed() : false;
    }

    protected boolean isTlsAllowed() {
        return true;
    }

}
