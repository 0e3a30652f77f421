/*
 * Reads the telephony device id and the IMEI through the application context. Each returns an
 * empty string unless READ_PHONE_STATE is granted. Any exception is printed, logged and also
 * yields an empty string.
 */
package com.galdador.xhx.service.report

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.dalvenix.core.AppConfig
import com.dalvenix.core.log.Logger
import pub.devrel.easypermissions.EasyPermissions

object ReportDeviceUtil {

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getDeviceId(): String {
        val context = AppConfig.context
        var deviceId = ""
        try {
            val tm: TelephonyManager
            tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The permission is checked here at runtime, and the lint missing-permission check is
            // suppressed on the method.
            if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = tm.deviceId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.info("ReportDeviceUtil", "initDeviceId failed lost promission")
        }
        return deviceId
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getImei(): String {
        var imei = ""
        val context = AppConfig.context
        try {
            val tm: TelephonyManager
            tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The IMEI is read only on API 26 (Android O) or higher, so older versions always
            // return an empty string.
            if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.info("ReportDeviceUtil", "initIMEI failed lost promission")
        }
        return imei
    }
}
