package com.dalvenix.core.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/** One Uri to route, from a context, with an optional ARouter navigation callback. */
public class RouterRequest {
    private final Context context;
    private final Uri uri;
    private final NavigationCallback callback;

    public RouterRequest(Context context, Uri uri, NavigationCallback callback) {
        this.context = context;
        this.uri = uri == null ? Uri.EMPTY : uri;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public NavigationCallback getNavigationCallback() {
        return callback;
    }

    /** The callback handed to the ARouter navigation. */
    public NavigationCallback getArgs() {
        return callback;
    }

    @Override
    public String toString() {
        return "RouterRequest{" + uri + "}";
    }
}
