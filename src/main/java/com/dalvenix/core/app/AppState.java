package com.dalvenix.core.app;

/** Whether no activity of the app is visible; kept by {@link AppLifecycle#init}. */
public class AppState {
    static volatile boolean sBackground = true;

    public static boolean isBackground() {
        return sBackground;
    }
}
