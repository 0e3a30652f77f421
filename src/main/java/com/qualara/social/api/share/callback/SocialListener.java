package com.qualara.social.api.share.callback;

import com.qualara.social.api.share.SocialApiConfig;

/**
 * The outcome of one share.
 */
public interface SocialListener {
    void onStart(SocialApiConfig config);

    default void onSuccess(SocialApiConfig config) {
    }

    void onError(SocialApiConfig config, SocialError error);

    /** A failure the platform reported after the share was sent. */
    default void onFailure(SocialApiConfig config, ShareError error) {
        onError(config, error);
    }

    void onCancel(SocialApiConfig config);
}
