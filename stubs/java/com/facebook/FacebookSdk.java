// Stand-in for Facebook core (com.facebook.android:facebook-core; left out because it holds its own copies of the repo's appevents classes): members the repo copies use.
package com.facebook;

import android.content.Context;

/** The SDK is never initialised here: it has no application id or context. */
public final class FacebookSdk {
    public static String getApplicationId() {
        return null;
    }

    public static Context getApplicationContext() {
        return null;
    }
}
