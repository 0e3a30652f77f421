package com.galdador.xhx.serviceapi.app;

/**
 * App-wide values read by the login screen. downloadUrl stays empty until something sets it.
 */
public class AppConstants {
    public static String downloadUrl = "";
}
