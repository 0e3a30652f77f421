/*
 * Tracks whether the device has a usable network and posts a NetworkStateListener event on the
 * EventBus when that changes. registerNetworkCallback hooks into ConnectivityManager, and each
 * available or lost callback calls refreshNetworkState, which re-reads availability through
 * NetworkUtil, compares it with the last value seen and logs the network type. The first check
 * always posts; later checks post only on a change.
 */
package com.dalvenix.core.module;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.NetworkUtil;

public class NetworkModule {
    private static final String TAG = "NetworkModule";
    public static boolean sFirstCheck = false;
    private static boolean sLastNetworkAvailable = false;

    public static void refreshNetworkState() {
        checkNetworkChange();
        logNetworkType();
    }

    private static void checkNetworkChange() {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(BaseApp.getContext());

        Logger.logInfo(TAG, "sFirstCheck: %b, networkAvailable: %b", sFirstCheck, networkAvailable);

        // Example: after a first check that found no network, a later true posts and stores true,
        // and another true posts nothing; setting sFirstCheck back to false forces the next check
        // to post.
        if (!sFirstCheck || sLastNetworkAvailable != networkAvailable) {
            sFirstCheck = true;
            sLastNetworkAvailable = networkAvailable;
            // The event is an empty marker, so it carries neither the old nor the new state.
            EventBus.post(new NetworkStateListener());
        }
    }

    private static void logNetworkType() {
        String type = NetworkUtil.getNetworkType(BaseApp.gContext);
        Logger.logInfo(TAG, "networkType: %s", type);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void registerNetworkCallback() {
        Logger.logDebug(TAG, "registerNetworkChange");
        try {
            ConnectivityManager manager = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                // A request with default settings; both callbacks ignore the Network argument and
                // re-check overall availability instead.
                NetworkRequest request = new NetworkRequest.Builder().build();
                manager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        Logger.logDebug(TAG, "onAvailable");
                        NetworkModule.refreshNetworkState();
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        Logger.logDebug(TAG, "onLost");
                        NetworkModule.refreshNetworkState();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(TAG, "registerNetworkChange error %s", e.getMessage());
        }
    }

    public static class NetworkStateListener {

    }
}
