package com.dalvenix.core.app;

import android.app.KeyguardManager;
import android.content.Context;

import com.dalvenix.core.AppConfig;

/** Device state the app checks before showing things. */
public class AppStatus {
    /** True while the screen is locked. */
    public static boolean isLocked() {
        KeyguardManager km = AppConfig.context == null ? null
                : (KeyguardManager) AppConfig.context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
