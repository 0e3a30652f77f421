package com.qualara.social.api.share.callback;

/**
 * Why a share failed; code -2 means the platform's app is not installed.
 */
public class SocialError {
    private final int code;
    private final String message;

    public SocialError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public SocialError(String message) {
        this(-1, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
