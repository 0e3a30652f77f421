package com.dalvenix.core.buglyupgrade;

import com.dalvenix.core.log.Logger;

/** Stand-in for the Bugly upgrade SDK hook: this build checks for no updates through Bugly. */
public class BuglyUpdateManager {
    public static void init() {
        Logger.info("BuglyUpdateManager", "upgrade check not available");
    }
}
