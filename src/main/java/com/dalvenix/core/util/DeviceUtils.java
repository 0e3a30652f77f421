package com.dalvenix.core.util;

import com.dalvenix.core.app.BaseApp;

public class DeviceUtils {
    public static String getDeviceId() {
        return DeviceUtil.getDeviceId(BaseApp.getContext());
    }
}
