/*
 * Base for actions that turn a routing uri into an ARouter navigation: perform stores the uri,
 * builds a postcard whose path comes from the subclass, copies the query string into it and lets
 * the subclass add extras. It then navigates and, when the target is a DialogFragment opened from
 * a SupportActivity, shows it.
 */
package com.dalvenix.core.router.action;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.Locale;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.router.RouterRequest;
import com.dalvenix.core.router.UriParams;
import com.dalvenix.core.ui.baseview.SupportActivity;

/**
 * Common action class that handles the uri request. After instantiate the action instance,
 * {@link RouterAction#perform(RouterRequest)} method will be invoke.
 */
public abstract class RouterAction {

    private Uri uri;

    public void perform(RouterRequest request) {
        uri = request.getUri();
        Postcard postcard = buildPostcard(uri);

        fillPostcard(postcard, uri);
        // Navigation happens only inside this check, so a subclass returning false from
        // shouldShowDialog gets a filled postcard that is never navigated.
        if (shouldShowDialog()) {
            Object result = postcard.navigation(request.getContext(), request.getArgs());
            if (result instanceof DialogFragment) {
                Context context = request.getContext();
                if (context instanceof SupportActivity) {
                    FragmentManager fragmentManager = ((SupportActivity) context).getSupportFragmentManager();
                    ((DialogFragment) result).show(fragmentManager, postcard.getPath());
                }
            }
        }
    }

    private Postcard buildPostcard(Uri uri) {
        String path = resolvePath(UriParams.getAction(uri));
        Postcard postcard = ARouter.getInstance().build(path);

        for (String key : uri.getQueryParameterNames()) {
            // Every parameter, the action one included, is copied as a string under a lower-cased
            // key, so userId=5 becomes userid "5"; keys differing only in case end up as one
            // extra, and the later one written wins.
            String autoKey = key.toLowerCase(Locale.ROOT);
            postcard.withString(autoKey, uri.getQueryParameter(key));
        }

        return postcard;
    }

    protected boolean shouldShowDialog() {
        return true;
    }

    protected abstract String resolvePath(String actionName);

    protected abstract void fillPostcard(Postcard postcard, Uri uri);

    protected Uri getUri() {
        return uri;
    }
}
