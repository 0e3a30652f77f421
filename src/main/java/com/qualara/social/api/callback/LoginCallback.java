/*
 * Receives the outcome of a login attempt: failure with a SocialError, success with a LoginResult,
 * or cancellation.
 */
package com.qualara.social.api.callback;

import android.support.annotation.NonNull;

public interface LoginCallback {

    /**
     * 登录失败回调
     */
    void onFailure(@NonNull SocialError error);

    /**
     * 登录成功回调
     */
    void onSuccess(@NonNull LoginResult result);

    /**
     * 取消登录
     */
    void onCancel();
}
