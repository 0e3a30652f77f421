/*
 * Singleton that loads the configured SocialApi for a request, initializes it, starts the share
 * and keeps the request's listener.
 */
package com.qualara.social.core;

import android.support.annotation.Nullable;

import com.qualara.social.api.platform.SocialApi;
import com.qualara.social.api.share.callback.SocialListener;

public class ApiRouter {

    private SocialApi api;

    private SocialListener callback;

    private static class InstanceHolder {
        private final static ApiRouter instance = new ApiRouter();
    }

    public static ApiRouter getInstance() {
        return InstanceHolder.instance;
    }


    public void init(SocialRequest request) {
        // A failing load throws here and leaves the previous api and listener in place.
        api = ApiLoader.createApi(request.getApiConfig());
        api.init(request.getParams());
        api.share(request.getData(), request.getListener());
        // Stored only after share returns, so while share runs getSocialListener still gives the
        // previous listener, or null the first time.
        callback = request.getListener();
    }

    @Nullable
    public SocialListener getSocialListener() {
        return callback;
    }
}
