package com.dalvenix.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/** First steps of the start chain (see BaseApp.onCreate). */
public class CoreInit {

    /** Finds this process's name and whether it is the main process. */
    public static void initEnv(Application app) {
        AppConfig.setContext(app);
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    AppEnv.sProcessName = info.processName;
                }
            }
        }
        AppEnv.setMainProcess(AppEnv.sProcessName == null || AppEnv.sProcessName.equals(app.getPackageName()));
    }

    public static void init(Application app) {
        AppConfig.setContext(app);
    }
}
