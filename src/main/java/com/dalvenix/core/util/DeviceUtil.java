/*
 * Reads device identity values and maps missing ones to "", so neither method returns null.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    /**
     * The device's ANDROID_ID; "" when unknown.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Name of the SIM's network operator; "" without one.
     */
    public static String getTelecomOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService may give null, for example on a device without a telephony service. A
        // null service and a null name both lead to "".
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
