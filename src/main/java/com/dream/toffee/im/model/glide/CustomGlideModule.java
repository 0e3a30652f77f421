/*
 * Glide setup that leaves the builder's options unchanged and registers OkHttpModelLoader.Factory,
 * so that GlideImageModel requests are loaded as InputStreams over OkHttp.
 */
package com.dream.toffee.im.model.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * 声明Glide库的配置信息
 */

public class CustomGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Do nothing.
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideImageModel.class, InputStream.class, new OkHttpModelLoader.Factory());
    }
}
