/*
 * Initializes the push library with the application, the app key and secret from ReportKeys, the
 * app's resource package, the build channel, and logging switched on in debug builds. Registration
 * results are only logged. Notifications launch RouterActivity, and layout and notification
 * handling go to PushUriProvider and NotificationHandler.
 */
package com.dream.toffee.push;

import com.dream.toffee.common.router.RouterActivity;
import com.qualara.lib.push.PushConfig;
import com.qualara.lib.push.PushManager;
import com.qualara.lib.push.callback.PushCallback;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.report.ReportKeys;

public class PushInit {

    public static void init(){
        PushManager.getInstance()
                .init(PushConfig.builder()
                .setApplication(BaseApp.getApplication())
                .setAppKey(ReportKeys.appKeyPrimary)
                .setAppSecret(ReportKeys.appKeySecondary)
                .setResourcePackageName("com.dream.toffee")
                .setChannel(AppConfig.getChannel())
                .setLogEnabled(AppConfig.isDebug())
                .setPushCallback(new PushCallback() {
                    @Override
                    public void onRegisterSuccess(String s) {
                        Logger.info("PushManager","onRegisterSuccess : " +s);
                    }

                    @Override
                    public void onRegisterFail(String s, String s1) {
                        Logger.debug("PushManager","onRegisterFail %s %s" , s, s1);
                    }
                })
                .setLaunchActivity(RouterActivity.class.getName())
                .setLayoutProvider(new PushUriProvider())
                .setNotificationHandler(new NotificationHandler())
                .build());
    }

}
