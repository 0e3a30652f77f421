/*
 * Routes Glide's URL image loads through the OkHttp client returned by HttpClientProvider.
 * applyOptions ignores the builder and only runs GlideConfigurator.configure, while
 * registerComponents maps GlideUrl to InputStream with OkHttpUrlLoader.
 */
package com.dalvenix.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.dalvenix.core.http.HttpClientProvider;
import com.dalvenix.core.util.DontProguardClass;

import java.io.InputStream;

@DontProguardClass
public class HttpGlideModule
        implements GlideModule
{
    public void applyOptions(Context context, GlideBuilder builder)
    {
        GlideConfigurator.configure();
    }

    public void registerComponents(Context context, Glide registry)
    {
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }
}
