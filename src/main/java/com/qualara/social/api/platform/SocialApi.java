package com.qualara.social.api.platform;

import android.app.Activity;

import com.qualara.social.api.share.ShareContent;
import com.qualara.social.api.share.callback.SocialListener;

/**
 * A platform's share API, made by class name (SocialApiConfig) and run by ApiRouter.
 */
public interface SocialApi {
    void init(Activity activity);

    /** Hands the content to the platform; false when it could not be sent. */
    boolean share(ShareContent content, SocialListener listener);
}
