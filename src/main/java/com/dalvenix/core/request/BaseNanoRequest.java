/*
 * Base request that wraps a nano protobuf payload in an ApiProto.ApiRequest envelope and unwraps
 * ApiProto.ApiResponse replies. On the send side, getBody serialises the bytes from
 * getRequestBody, with getInterfaceName as the alias and getExtraHeaders as the options. On the
 * receive side, handleResponse calls parseResponse, which decodes the envelope, passes its options
 * to onHeadersReceived, turns a nonzero result code into a ServiceError and hands the inner bytes
 * to parseBytes. Failures go through onError, which adjusts the code, calls the overridable hook
 * and then notifyError.
 */
package com.dalvenix.core.request;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.cache.model.ExtendedRequestParams;
import com.dalvenix.core.data.cache.model.ResponseWrapper;
import com.dalvenix.core.data.cache.net.RemoteOnlyHandler;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.data.exception.ServiceError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.net.request.BaseRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseNanoRequest<Req extends MessageNano, Rsp extends MessageNano> extends BaseRequest<Rsp>
        implements ExtendedRequestParams {

    private Req request;
    private Rsp response;
    /**
     * isEnabled reports retryable and isRetryable reports longConnection. The constructor sets
     * them to true and false, and HttpRequest derives its URL and transport choice from these two
     * answers.
     */
    private boolean retryable;
    private boolean longConnection;
    private static Map<String, String> extraHeaders = new ConcurrentHashMap<>();

    @Override
    public Object handleResponse(ResponseWrapper response) throws RequestError {
        return this.parseResponse(response);
    }

    /**
     * newResponse runs inside this superclass constructor, so a subclass implementation sees none
     * of its own fields initialised yet; its result is used only by getResponseClass.
     */
    public BaseNanoRequest(Req request) {
        response = newResponse();
        retryable = true;
        longConnection = false;
        this.request = request;

    }

    public Req getRequest() {
        return request;
    }

    @Override
    public String getLogTag() {
        return getInterfaceName();
    }

    @Override
    public int getErrorCode() {
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return retryable;
    }

    @Override
    public boolean isRetryable() {
        return longConnection;
    }

    @Override
    public int getMethod() {
        // 1 is the value of Volley's Request.Method.POST.
        return 1;
    }

    public Rsp parseResponse(ResponseWrapper rawResponse) throws RequestError {
        try {
            Logger.debug(this, "onReadResponse");
            // A null wrapper or missing body data fails with code -1 before any decoding is
            // attempted.
            if (rawResponse == null || rawResponse.networkResponse.data == null) {
                Logger.error(this, "rsp data is null");
                throw new ServiceError(-1, "请求异常(-1)");
            }
            // The raw bytes are always an ApiResponse envelope; the typed response sits only
            // inside its rsp field.
            ApiProto.ApiResponse rsp = MessageNano.mergeFrom(new ApiProto.ApiResponse(), rawResponse.networkResponse.data);
            // Options are delivered before ret is checked, so onHeadersReceived also sees them on
            // failed calls.
            if (rsp.opt != null) {
                onHeadersReceived(rsp.opt);
            }
            if (rsp.ret != 0) {
                throw new ServiceError(rsp.ret, rsp.desc);
            }
            // An empty rsp reaches parseBytes as an empty array, which NanoRequest decodes into a
            // default response.
            return parseBytes(rsp.rsp);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.warn(this, "decode error:%s", e.getMessage());
            throw new ServiceError(-1, "请求异常(-1)");
        }

    }

    @Override
    public void onError(RequestError error, PrioritizedHandler<?, ?> loader) {
        // A failure caused by a VolleyError whose code is still 0 is relabelled -1 before the hook
        // and notifyError see it. The second notifyError argument is false only when the loader is
        // a RemoteOnlyHandler.
        if (error.getCause() instanceof VolleyError && error.getErrorCode() == 0) {
            error.setErrorCode(-1);
        }
        onError(error, this);
        notifyError(error, !(loader instanceof RemoteOnlyHandler));
    }

    /**
     * The request failed; called before the error is passed on.
     */
    public void onError(RequestError error, BaseNanoRequest<?, ?> request) {
    }

    /**
     * 子类可以重写,处理服务器返回的信息
     */
    protected void onHeadersReceived(Map<String, String> opt) {
    }

    @Override
    public String getContentType() {
        return "application/multipart-formdata";
    }

    @Override
    public byte[] getBody() {

        // Any exception while building or serialising the envelope is reported through EventBus
        // and yields an empty body instead of propagating. This includes one thrown by
        // getRequestBody, and the one a null alias causes inside alias.equals.
        byte[] bytes = null;
        try {
            Logger.debug(this, "getBody");
            ApiProto.ApiRequest apiReq = new ApiProto.ApiRequest();
            apiReq.alias = this.getInterfaceName();
            apiReq.req = this.getRequestBody();
            // A null payload is replaced with an empty array, which writeTo then omits as a
            // default.
            if (apiReq.req == null) {
                apiReq.req = new byte[0];
            }
            apiReq.opt = this.getExtraHeaders();
            // Sizing with getSerializedSize first makes the buffer exact; writing into a smaller
            // array would fail.
            bytes = new byte[apiReq.getSerializedSize()];
            CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(bytes);
            apiReq.writeTo(output);
        } catch (Exception e) {
            EventBus.reportError(e, "send request fail: getBody error");
            bytes = new byte[0];
        }

        return bytes;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // The "long" entry prints isRetryable, which reports the longConnection field.
        sb.append("url = ").append(this.getUrl()).append(", interface = ").append(this.getInterfaceName()).append(", long = ").append(this.isRetryable());
        Req req = this.getRequest();
        if (req != null) {
            sb.append("\nrequest --- ").append(this.formatRequest(req));
        }
        sb.append("\n[addr:").append(super.toString()).append("]");
        return sb.toString();
    }

    protected String formatRequest(Req req) {
        return String.valueOf(req);
    }

    @Override
    public Class<? extends Rsp> getResponseClass() {
        // Unchecked cast of the class of the instance created in the constructor; returns null if
        // newResponse returned null.
        return response == null ? null : (Class<? extends Rsp>) response.getClass();
    }

    protected abstract Rsp parseBytes(byte[] bytes) throws InvalidProtocolBufferNanoException;

    public abstract String getInterfaceName();

    public abstract Rsp newResponse();

    protected abstract Map<String, String> getExtraHeaders();

    protected abstract byte[] getRequestBody() throws Exception;
}
