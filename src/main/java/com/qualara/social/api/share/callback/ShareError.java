package com.qualara.social.api.share.callback;

/**
 * A failure the platform reported back for a sent share.
 */
public class ShareError extends SocialError {
    public ShareError(String message) {
        super(message);
    }
}
