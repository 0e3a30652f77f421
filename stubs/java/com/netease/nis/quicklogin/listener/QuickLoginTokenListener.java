// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): see QuickLogin.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    public void onCancelGetToken() {
    }
}
