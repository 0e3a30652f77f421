/*
 * Broadcast receiver that handles the system dialog-close broadcast. When its reason extra names
 * the Home or recent-apps key, it reports to ActivityUtil that the user left the current activity
 * of BaseApp's stack. Screen-on, screen-off and user-present broadcasts are only logged.
 */
package com.dalvenix.core.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.ActivityUtil;

public class HomeKeyEventReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeKeyEventReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Logger.info(TAG, "onReceive:%s", action);
        // Home or Recent button
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

            String reason = intent.getStringExtra("reason");
            // TextUtils.equals tolerates null, so a missing reason extra just fails both checks.
            if (TextUtils.equals(reason, "homekey") || TextUtils.equals(reason, "recentapps")) {
                // Home or Recent Apps pressed
                if (BaseApp.gStack.getCurrentActivity() != null) {
                    ActivityUtil.onUserLeave(BaseApp.gStack.getCurrentActivity());
                }

            } else if (TextUtils.equals(reason, "recentapps")) {

            }
        }else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Logger.info(TAG, "[test SCREEN] ACTION_SCREEN_ON:%s", action);

            // 开屏
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Logger.info(TAG, "[test SCREEN] ACTION_SCREEN_OFF:%s", action);

            // 锁屏
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Logger.info(TAG, "[test SCREEN] ACTION_USER_PRESENT:%s", action);
            // 解锁
        }
    }
}
