/*
 * Application class whose only work is passing the superclass a fully qualified application class
 * name; onCreate adds nothing.
 */
package com.dream.toffee;

import com.dalvenix.core.tinker.TinkerSupportApplication;

public class BaseApplication extends TinkerSupportApplication {
    public static final String TAG = "Tinker.BaseApplication";

    public BaseApplication() {
        super("com.dream.toffee.ToffeeApp");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
