/*
 * Reads the active network from ConnectivityManager and reports whether it is connected or maps
 * its type to a small int code.
 */
package com.qualara.dynuwa.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the update check reports (0 none, 1 wifi, 2 mobile, 3 other) and whether there is one.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is active but not yet connected counts as none, the same as having no
        // network.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            // Ethernet, VPN, Bluetooth and every other type map to 3.
            default:
                return 3;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; a missing system service
        // yields null, which is read as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
