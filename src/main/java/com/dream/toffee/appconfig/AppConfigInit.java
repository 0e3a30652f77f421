/*
 * Supplies the live SDK's credentials when the app is configured: configure writes the access id
 * and key into AppIdProvider, and the primary and secondary app ids, types and keys into static
 * fields of LiveConfig. The foreground, background, trim-memory and terminate hooks do nothing.
 */
package com.dream.toffee.appconfig;

import com.qualara.lib.liveapi.config.AppIdProvider;
import com.qualara.lib.liveapi.config.LiveConfig;
import com.dalvenix.core.app.AppLifecycle;

public class AppConfigInit implements AppLifecycle {
    @Override
    public void configure() {
        AppIdProvider.accessId = "YOUR_ACCESS_ID";
        AppIdProvider.accessKey = "YOUR_ACCESS_KEY";
        LiveConfig.primaryAppId = "YOUR_PRIMARY_APP_ID";
        LiveConfig.secondaryAppId = "YOUR_SECONDARY_APP_ID";
        // Both type fields are set to 0, the same value for primary and secondary.
        LiveConfig.primaryType = 0;
        LiveConfig.secondaryType = 0;
        LiveConfig.primaryKey = "YOUR_PRIMARY_KEY";
        LiveConfig.secondaryKey = "YOUR_SECONDARY_KEY";
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onTrimMemory() {

    }

    @Override
    public void onTerminate() {

    }
}
