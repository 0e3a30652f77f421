// Stand-in for Facebook core (com.facebook.android:facebook-core; left out because it holds its own copies of the repo's appevents classes): members the repo copies use.
package com.facebook.appevents;

import android.content.Context;

import java.util.UUID;

public class AppEventsLogger {
    private static String anonymousAppDeviceGUID;

    /** One random id per process, standing for this install. */
    public static synchronized String getAnonymousAppDeviceGUID(Context context) {
        if (anonymousAppDeviceGUID == null) anonymousAppDeviceGUID = "XZ" + UUID.randomUUID().toString();
        return anonymousAppDeviceGUID;
    }
}
