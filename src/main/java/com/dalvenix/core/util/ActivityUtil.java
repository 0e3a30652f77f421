package com.dalvenix.core.util;

import android.app.Activity;

import com.dalvenix.core.log.Logger;

public class ActivityUtil {
    /**
     * The user left the app (home or recent apps) from this activity; it is logged.
     */
    public static void onUserLeave(Activity activity) {
        Logger.info("ActivityUtil", "onUserLeave %s", activity.getClass().getSimpleName());
    }
}
