/*
 * Base for request builders: subclasses supply createRequestBody and buildRequest, and this class
 * turns their result into an OkHttp Call and dispatches it. prepareCall creates the body, wraps it
 * for upload progress, builds the Request, and then buildCall picks the shared client or a derived
 * one. enqueue delivers results on the main thread, execute() blocks the caller, and upload
 * records an UploadCallback that receives progress. Setters return R for chaining.
 */
package com.dalsarel.http;

import com.dalsarel.http.callback.AbsCallback;
import com.dalsarel.http.upload.UploadCallback;
import com.dalsarel.http.upload.UploadDispatcher;
import com.dalsarel.http.internal.HttpHeaders;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class HttpRequest<R extends HttpRequest> {

    protected String url;
    protected String baseUrl;
    protected String method;
    protected Object tag;
    /**
     * -1 here; ParamRequest sets 0, which makes buildRequest attach the no-cache directive.
     */
    protected long cacheTime = -1;
    protected int retryCount;

    /**
     * Milliseconds; 0 or less keeps the shared client's value for that timeout.
     */
    protected long connectTimeout;
    protected long readTimeout;
    protected long writeTimeout;

    protected HttpHeaders headers = new HttpHeaders();
    protected List<Interceptor> interceptors = new ArrayList<>();
    private Request request;
    /**
     * Set only by upload; until then the progress runnables find it null and report nothing.
     */
    private UploadCallback callback;

    public HttpRequest(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    public R setUrl(String url) {
        this.url = url;
        return (R) this;
    }

    public R setTag(Object tag) {
        this.tag = tag;
        return (R) this;
    }


    public int getRetryCount() {
        return retryCount;
    }

    public R addHeader(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public UploadCallback getCallback() {
        return callback;
    }

    /**
     * Each progress event is posted to the main thread before the callback runs. The fraction is
     * currentSize / totalSize as a float, so 512 of 2048 bytes gives 0.25.
     */
    public RequestBody wrapWithProgress(RequestBody requestBody) {
        final ProgressRequestBody.ProgressListener progressListener = new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long currentSize, final long totalSize, final long networkSpeed) {
                HttpClient.getInstance().getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.uploadProgress(currentSize, totalSize, currentSize * 1.0f / totalSize, networkSpeed);
                                }
                            }
                        }
                );
            }
        };
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);
        progressRequestBody.setListener(progressListener);
        return progressRequestBody;
    }

    /**
     * A new derived client is built only when some override exists. For example, with only
     * readTimeout = 5000, the call uses a client with a 5 s read timeout, while connect and write
     * keep the shared 10 s and 30 s.
     */
    public Call buildCall(Request request) {
        this.request = request;
        Call call = null;
        if (connectTimeout > 0 || writeTimeout > 0 || readTimeout > 0 || interceptors.size() != 0) {
            OkHttpClient.Builder builder = HttpClient.getInstance().getOkHttpClient().newBuilder();
            if (connectTimeout > 0)
                builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (writeTimeout > 0)
                builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            if (readTimeout > 0)
                builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            if(interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            call = builder.build().newCall(request);
        } else {
            call = HttpClient.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public Call prepareCall() {
        // Order matters: createRequestBody runs before buildRequest, and ParamRequest composes its
        // url inside createRequestBody.
        this.request = buildRequest(wrapWithProgress(createRequestBody()));
        return buildCall(request);
    }

    public R url(String url) {
        return this.setUrl(url);
    }

    /**
     * Despite its name, this is asynchronous; it simply delegates to enqueue.
     */
    public <T> void execute(AbsCallback<T> callback) {
        this.enqueue(callback);
    }

    /**
     * Sends the request on OkHttp's threads; the callback's convert() runs there, onSuccess or
     * onError on the main thread.
     */
    public <T> void enqueue(final AbsCallback<T> callback) {
        this.prepareCall().enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                HttpClient.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures have no response, so null is passed in its place.
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A non-2xx status becomes an IOException, so a 404 reaches onError with the
                    // message "HTTP 404" and the response; exceptions thrown by convert take the
                    // same path.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T data = callback.convert(response);
                    HttpClient.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                        }
                    });
                } catch (final Exception e) {
                    HttpClient.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs the call on the calling thread and hands back the raw Response; nothing is posted to
     * the main thread.
     */
    public Response execute() throws IOException {
        return prepareCall().execute();
    }

    public <T> void upload(UploadCallback<T> callback) {
        // Stored before dispatch, so that progress events from the wrapped body can reach this
        // callback.
        this.callback = callback;
        new UploadDispatcher<>(this).dispatch(callback);
    }

    public abstract RequestBody createRequestBody();
    public abstract Request buildRequest(RequestBody requestBody);
}
