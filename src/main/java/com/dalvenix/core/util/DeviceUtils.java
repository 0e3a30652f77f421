/*
 * Gets the device id using the shared AppConfig.context instead of a caller's context.
 */
package com.dalvenix.core.util;

import com.dalvenix.core.AppConfig;

public class DeviceUtils {
    public static String getDeviceId() {
        return DeviceUtil.getDeviceId(AppConfig.context);
    }
}
