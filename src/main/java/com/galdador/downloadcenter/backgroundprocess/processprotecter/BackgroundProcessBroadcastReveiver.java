/*
 * Turns connectivity-change and charger plug/unplug broadcasts into a start command for
 * RemoteBackgroundProcess. The command carries the original action, a fixed start type, and a
 * numeric code identifying which broadcast arrived.
 */
package com.galdador.downloadcenter.backgroundprocess.processprotecter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalvenix.core.log.Logger;
import com.galdador.downloadcenter.backgroundprocess.RemoteBackgroundProcess;

public class BackgroundProcessBroadcastReveiver extends BroadcastReceiver {
    private static final String TAG = "BackgroundProcessBroadcastReveiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // The codes are 1 for a connectivity change, 2 for power connected, 3 for power
        // disconnected, and 0 for any other action, which still starts the service.
        int broadCastType = 0;
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            broadCastType = 1;
        } else if(Intent.ACTION_POWER_CONNECTED.equals(action)) {
            broadCastType = 2;
        } else if(Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            broadCastType = 3;
        }
        if (context == null) {
            return;
        }
        try {
            Intent networkIntent = new Intent(context, RemoteBackgroundProcess.class);
            networkIntent.setAction(action);
            networkIntent.putExtra("startType", 1);
            networkIntent.putExtra("broadcast_type", broadCastType);
            // Restricting the intent to this app's package keeps the start command from resolving
            // to another app.
            networkIntent.setPackage(context.getPackageName());
            context.startService(networkIntent);
            Logger.info(TAG,"networkConnected ,start backgroundService");
        } catch(Throwable e) {
            Logger.info(TAG,"onReceive:" + e.toString());
        }
    }

}
