// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): see QuickLogin.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
