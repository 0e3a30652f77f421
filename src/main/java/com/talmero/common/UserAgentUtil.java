package com.talmero.common;

import com.dalvenix.core.AppConfig;
import com.dalvenix.core.util.VersionUtil;

public class UserAgentUtil {
    /**
     * The app's mark added to the web view's user agent: app name and version.
     */
    public static String getUserAgent() {
        return AppConfig.applicationName + "/" + (AppConfig.context == null ? "" : VersionUtil.getVersionName(AppConfig.context));
    }
}
