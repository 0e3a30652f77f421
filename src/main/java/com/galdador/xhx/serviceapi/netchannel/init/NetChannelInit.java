/*
 * Static holder for the application given by the upload manager, plus a debug flag fixed at class
 * load by whether a marker file exists in external storage.
 */
package com.galdador.xhx.serviceapi.netchannel.init;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public final class NetChannelInit {


    private static Application application;

    private static boolean debugEnabled = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/NETCHANNEL_DEBUG.xp").exists();

    public static void setApplication(Application application) {
        NetChannelInit.application = application;
    }
}
