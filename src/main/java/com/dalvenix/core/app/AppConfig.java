/*
 * Runs the app configuration in a fixed order through the RoomPresenter given to setProvider:
 * first initCommon, then one mode-specific init chosen from AppEnv's mode, then afterInit. init
 * throws if no provider was set.
 */
package com.dalvenix.core.app;

import com.dalvenix.core.AppEnv;
import com.dalvenix.core.log.Logger;

/**
 * applicaton config
 */
public class AppConfig {
    private static RoomPresenter provider;

    public static void setProvider(RoomPresenter presenter) {
        provider = presenter;
    }

    public static void init() {
        if(provider == null) {
            throw new RuntimeException("you must setProvider first");
        }else{
            AppEnv.Mode mode = AppEnv.getMode();
            Logger.info("AppConfig","init Config:%s",mode);
            provider.initCommon();
            switch (mode) {
                case Test:
                    provider.initTest();
                    break;
                case Debug:
                    provider.initDebug();
                    break;
                // Every mode other than Test and Debug gets the release setup.
                default:
                    provider.initRelease();
                    break;
            }
            provider.afterInit();
        }
    }
}
