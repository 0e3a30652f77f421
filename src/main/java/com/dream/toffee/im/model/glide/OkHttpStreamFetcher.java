/*
 * Downloads an image over OkHttp for Glide and returns its bytes with the first 14 removed.
 * loadData builds a request from the model URL and its headers, runs it synchronously, reads the
 * whole body into memory, drops the prefix and wraps the rest in a ByteArrayInputStream. The
 * fields keep the in-flight call, the response body and the returned stream. This lets cancel
 * abort the call from another thread and lets cleanup close the body and stream once Glide is done
 * with them.
 */
package com.dream.toffee.im.model.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.dalvenix.core.log.Logger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 下载图片的Stream流
 */

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final GlideUrl glideUrl;
    private final Call.Factory callFactory;
    private InputStream stream;
    private ResponseBody response;
    /**
     * This is volatile because cancel can run on a different thread from loadData. cancel copies
     * it into a local once, so the value cannot change between the null check and the cancel call.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideImageModel glideImageModel) {
        callFactory = client;
        glideUrl = new GlideUrl(glideImageModel.getUrl());
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    public InputStream fetchStream(Priority priority) throws Exception {
        String url = glideUrl.toStringUrl();
        Request.Builder requestBuilder = new Request.Builder().url(url);
        Logger.debug("MyOkHttpStreamFetcher", url);
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        call = callFactory.newCall(request);
        // execute blocks until the response arrives. A cancel during this wait makes it throw an
        // IOException.
        Response response = call.execute();
        // The body is stored before the status check, so cleanup still closes it when the request
        // fails just below.
        this.response = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }
        InputStream inputStream = this.response.byteStream();
        // bytes reads the entire body into memory, and the prefix is cut from that array.
        byte[] bytes = response.body().bytes();

        // The image data follows a 14-byte prefix
        final int magicNum = 14;
        // For example, a 1014-byte body gives a 1000-byte image copied from offset 14. A body
        // shorter than 14 bytes gives a negative length, and this allocation throws
        // NegativeArraySizeException.
        byte[] imageByte = new byte[bytes.length - magicNum];
        System.arraycopy(bytes, magicNum, imageByte, 0, imageByte.length);
        inputStream.close();

        stream = new ByteArrayInputStream(imageByte);
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (response != null) {
            response.close();
        }
    }

    @Override
    public String getId() {
        // Glide uses this id as the cache key, so requests for the same URL share one cached
        // image.
        return glideUrl.getCacheKey();
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }
}
