// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): see QuickLogin.
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
