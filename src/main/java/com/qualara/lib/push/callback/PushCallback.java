package com.qualara.lib.push.callback;

/**
 * Result of the push registration: the device token, or the SDK's error code and text.
 */
public interface PushCallback {
    void onRegisterSuccess(String deviceToken);

    void onRegisterFail(String errCode, String errDesc);
}
