/*
 * Holds app-wide names, the Application reference and build facts, and stores the chosen server
 * environment in private SharedPreferences. CoreInit fills the three context fields with the same
 * Application. Until then, getServerEnv and the version getters return defaults (Product, an empty
 * version name, code 0) instead of throwing. AppEnv derives its debug flag and mode from this
 * class.
 */
package com.dalvenix.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/** App-wide constants, context and build facts; the context fields are set by {@link CoreInit}. */
public class AppConfig {
    public enum EnvType {
        Debug, Test, Product
    }

    private static final String PREFS = "app_config";
    private static final String KEY_SERVER_ENV = "server_env";

    /**
     * All three fields point at the same Application once setContext runs, and are null before
     * that.
     */
    public static Application context;
    public static Application appContext;
    public static Application gContext;

    /**
     * The fields below copy appName's value when the class loads, so assigning appName later does
     * not change them.
     */
    public static String appName = "toffee";
    public static String KEY_PREFIX = appName;
    public static String applicationName = appName;
    public static String appDirName = appName;
    public static String dirName = "velrino";
    public static String defaultLabel = appName;
    public static String scheme = appName;
    /** Scheme that push links use in place of http(s). */
    public static String gTag = scheme;
    /**
     * Built once at class load from the external storage root and appDirName. Later changes to
     * appDirName do not alter it.
     */
    public static String saveDir = Environment.getExternalStorageDirectory() + File.separator + appDirName;

    static void setContext(Application app) {
        context = app;
        appContext = app;
        gContext = app;
    }

    public static boolean isDebug() {
        return AppEnv.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isTestMode() {
        return getServerEnv() == EnvType.Test;
    }

    /** Quick (one-key) login needs the carrier SDK, which this build does not ship. */
    public static boolean isOneKeyEnabled() {
        return false;
    }

    public static String getChannel() {
        return AppEnv.getChannel();
    }

    /** The chosen server environment, kept across restarts; Product when none was chosen. */
    public static EnvType getServerEnv() {
        if (context == null) {
            return EnvType.Product;
        }
        // A missing key means no environment was ever chosen.
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVER_ENV, null);
        try {
            // If the stored name matches no enum constant, for example "Staging", valueOf throws
            // and the catch below returns Product.
            return name == null ? EnvType.Product : EnvType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return EnvType.Product;
        }
    }

    public static void setServerEnv(EnvType env) {
        // commit writes synchronously, so the choice is on disk before the next start reads it.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SERVER_ENV, env.name()).commit();
    }

    public static EnvType getEnvironment() {
        return getServerEnv();
    }

    /**
     * Any failure from the package manager, such as the package not being found, is turned into
     * null.
     */
    private static PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = context == null ? null : packageInfo();
        // A null PackageInfo or a null versionName both become "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersion() {
        return getVersionName();
    }

    public static int getVersionCode() {
        PackageInfo info = context == null ? null : packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static int getBuildCode() {
        return getVersionCode();
    }

    public static int getBuildNo() {
        return getVersionCode();
    }

    public static String getClientName() {
        return appName + "-android";
    }

    public static String getClientInfo() {
        // For example, version 2.1 on Android 9 (SDK 28) gives "toffee-android|2.1|" followed by
        // the model and "|9|28".
        return String.format("%s|%s|%s|%s|%d", getClientName(), getVersionName(), Build.MODEL, Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT);
    }
}
