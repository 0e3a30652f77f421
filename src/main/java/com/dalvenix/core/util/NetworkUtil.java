/*
 * Every query goes through activeInfo, which returns the currently active network or null. Both
 * null and not-connected read as "no network". isWifi uses the shared AppConfig.context; the other
 * methods take the caller's context.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dalvenix.core.AppConfig;

/**
 * Network state of the device, read from ConnectivityManager.
 */
public class NetworkUtil {
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service may be null. getActiveNetworkInfo returns null when there is no default
        // network. Both cases give null here.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Requires a connected network, not one that is only connecting or merely available.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        // Gives the same result as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        // Gives the same result as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    public static boolean isWifi() {
        NetworkInfo info = activeInfo(AppConfig.context);
        // Only TYPE_WIFI counts. Any other connected transport gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * HTTP DNS is in use unless turned off; nothing turns it off.
     */
    public static boolean isHttpDnsDisabled() {
        return false;
    }

    /**
     * "wifi", "2G", "3G", "4G", "unknown" or "none".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // This is checked first, so a Wi-Fi network that is not connected reports "none" rather
        // than "wifi".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Only mobile subtypes listed below are graded. Any other value, including newer radio
        // types such as NETWORK_TYPE_NR, falls to "unknown". Example: LTE gives "4G" and HSPAP
        // gives "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                // A connected non-Wi-Fi network whose subtype is not in the list also ends up
                // here.
                return "unknown";
        }
    }
}
