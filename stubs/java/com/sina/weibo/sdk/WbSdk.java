// Stand-in for the Sina Weibo SDK 4.x API (com.sina.weibo.sdk:core, not on Maven Central): answers as a device without Weibo; sign-in fails, shares are not sent.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static void install(Context context, AuthInfo authInfo) {
    }
}
