// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): answers as a device without carrier one-tap login; every attempt fails.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private QuickLogin() {
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        return new QuickLogin();
    }

    public void setDebugMode(boolean debug) {
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberError("", "carrier one-tap login is not available");
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenError("", "carrier one-tap login is not available");
            }
        });
    }
}
