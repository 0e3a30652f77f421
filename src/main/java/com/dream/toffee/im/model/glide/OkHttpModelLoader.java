/*
 * Connects Glide to OkHttp for GlideImageModel requests. Glide calls Factory.build to get a loader
 * that holds one OkHttpClient. For each request, getResourceFetcher then creates a fresh
 * OkHttpStreamFetcher on that client.
 */
package com.dream.toffee.im.model.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.dalsarel.http.HttpClient;

import okhttp3.OkHttpClient;

import java.io.InputStream;

/**
 * 处理下载图片的类
 */

public class OkHttpModelLoader implements StreamModelLoader<GlideImageModel> {
    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideImageModel model, int width, int height) {
        // Width and height are not used. Each request gets its own fetcher, so per-request state
        // such as the call and the stream is never shared between loads.
        return new OkHttpStreamFetcher(client, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideImageModel, InputStream> {
        private OkHttpClient client;

        public Factory() {
            // CustomGlideModule uses this no-argument constructor, which takes the client from the
            // shared HttpClient singleton so image downloads go through that same client.
            this(HttpClient.getInstance().getOkHttpClient());
        }

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideImageModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpModelLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
