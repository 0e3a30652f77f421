package com.qualara.social.api.callback;

/**
 * Why a social login failed: code is the platform (5 QQ, 6 WeChat), subCode the reason (-1 no
 * network or a platform error, -2 the platform's app is not installed).
 */
public class SocialError {
    public final int code;
    public final int subCode;
    public final String message;

    public SocialError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }
}
