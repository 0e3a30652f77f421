package com.qualara.social.api.callback;

import android.support.annotation.Nullable;

/**
 * 登录结果
 */
public class LoginResult {
    private int code;
    private int subCode;
    private String message;

    public LoginResult(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
