/*
 * Reads the RTC engine's SDK version once, when the class is initialized; if that call throws
 * anything the value stays "undefined", and the result is logged.
 */
package com.qualara.lib.liveimpl.engine;

import io.agora.rtc.RtcEngine;

import com.dalvenix.core.log.Logger;

public class RtcVersion {
    public static final String SDK_VERSION;

    static {
        String engineVersion = "undefined";
        try {
            engineVersion = RtcEngine.getSdkVersion();
        } catch (Throwable error) {
        }
        SDK_VERSION = engineVersion;
        Logger.debug("LiveService", "rtc engine %s", SDK_VERSION);
    }
}
