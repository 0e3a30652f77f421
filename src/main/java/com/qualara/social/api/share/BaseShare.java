/*
 * Share base class whose init holds the activity only weakly and builds a log tag. @CallSuper
 * makes subclasses that override init call this one.
 */
package com.qualara.social.api.share;

import android.app.Activity;
import android.support.annotation.CallSuper;

import com.qualara.social.api.platform.SocialApi;

import java.lang.ref.WeakReference;

/**
 * One platform's share: init with the activity, then share.
 */
public abstract class BaseShare implements SocialApi {
    protected WeakReference<Activity> activityRef;
    protected String tag;

    @Override
    @CallSuper
    public void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The tag uses the concrete subclass's simple name, so ShareWX gets
        // "social_share_ShareWX".
        tag = "social_share_" + getClass().getSimpleName();
    }
}
