/*
 * Base for platform logins: login checks the activity and callback and stores both for the
 * subclass.
 */
package com.qualara.social.api.base;

import android.app.Activity;
import android.support.annotation.CallSuper;

import com.qualara.social.api.callback.LoginCallback;

import java.lang.ref.WeakReference;

public abstract class AbstractSocialLogin implements SocialLoginApi {

    protected WeakReference<Activity> activityRef;
    protected LoginCallback callback;
    protected static String tag;

    @Override
    @CallSuper
    public void login(Activity activity, LoginCallback callback) {
        if (activity == null)
        {
            throw new IllegalArgumentException("activity cannot be null!");
        }
        if (callback == null)
        {
            throw new IllegalArgumentException("callback cannot be null!");
        }
        // Held weakly so a pending login does not keep the activity from being collected;
        // subclasses must check it for null before use.
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        // Static, so all subclasses share it and each login call overwrites it; for example, a
        // subclass MyLogin sets social_login_MyLogin.
        tag = "social_login_" + getClass().getSimpleName();
    }


}
