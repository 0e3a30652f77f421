/*
 * A request whose url is composed from a base url and a header query parameter, sent as a GET
 * unless method is "POST". The constructor keeps the given url only as baseUrl and clears url.
 * createRequestBody then composes the url, unless setUrl supplied one, and picks the POST body.
 * buildRequest adds the headers and the tag, and applies no-cache when cacheTime is 0, which the
 * constructor sets.
 */
package com.dalsarel.http;

import com.dalsarel.http.internal.HttpUtils;
import com.dalvenix.core.log.Logger;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class ParamRequest<R extends ParamRequest> extends HttpRequest {

    public static final MediaType mediaTypeStream = MediaType.parse("application/octet-stream");

    @Override
    public HttpRequest setTag(Object tag) {
        return withTag(tag);
    }

    public ParamRequest withTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    private Map<String, String> params = null;
    private byte[] content = null;
    private String headerName;
    protected RequestBody body;

    public ParamRequest(String url) {
        super(url);
        this.url = null;
        this.method = "GET";
        cacheTime = 0L;
        retryCount = 3;
    }

    /**
     * A GET of baseUrl?header=path: path is the command id followed by its &-joined parameters.
     */
    public R getRequest(String path) {
        // For example, getRequest("login&user=a") on base B leads to the url
        // B?header=login&user=a&_t= followed by the current milliseconds.
        this.method = "GET";
        return this.setHeaderName(path);
    }

    public R appendParams(String path) {
        return this.getRequest(path);
    }

    public R setHeaderName(String name) {
        headerName = name;
        return (R) this;
    }

    @Override
    public RequestBody createRequestBody() {
        RequestBody requestBody = null;
        if("POST".equals(method)) {
            if(url == null) {
                // The url is composed only while it is null, so reusing this object keeps the
                // first url and its first _t value.
                url = baseUrl + "?header=" + headerName + "&_t=" + System.currentTimeMillis();
            }

            // Body precedence: an explicit body first, then raw content as an octet-stream, then
            // form fields from params.
            if(body != null) {
                requestBody = body;
            }else if (content != null) {
                requestBody = RequestBody.create(mediaTypeStream, content);
            } else {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                if(params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Null values are sent as empty strings; with no params at all, an empty
                        // form body is sent.
                        formBodyBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                requestBody = formBodyBuilder.build();
            }
        } else {
            if(url == null) {
                url = baseUrl + "?header=" + headerName + "&_t=" + System.currentTimeMillis();
            }
        }

        return requestBody;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        Request request = null;
        Logger.debug("请求 setUrl== " + url);
        // Headers are copied in through HttpUtils.appendHeaders before method, url and tag are
        // set.
        Request.Builder builder = HttpUtils.appendHeaders(headers);
        if (cacheTime == 0) {
            if(method == "POST") {
                request = builder.post(requestBody)
                        .url(url)
                        .tag(tag)
                        .cacheControl(HttpClient.cacheControl)
                        .build();
            } else {
                request = builder.get()
                        .url(url)
                        .tag(tag)
                        .cacheControl(HttpClient.cacheControl)
                        .build();
            }
        } else {
            if(method == "POST") {
                request = builder.post(requestBody)
                        .url(url)
                        .tag(tag)
                        .build();
            } else {
                request = builder.get()
                        .url(url)
                        .tag(tag)
                        .build();
            }
        }
        return request;
    }
}
