/*
 * Keeps the hall's location client running only while the hall is in the foreground, and reports
 * one position fix to the hall API. All client work runs through a main-looper handler: message 1
 * builds the client, a start message passes the session and runtime permission checks before
 * starting it, and a stop message stops it. Each fix stops the client again. A good fix is sent to
 * `requestPeopleNearby`, and a failed one schedules up to three retries. `onRequestPeopleNearby`
 * events schedule the next start, and permission results either start location or show a dialog
 * that leads to system settings.
 */
package com.dream.toffee.hall.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.dream.module.hallpage.hallapi.api.HallApi
import com.dream.module.hallpage.hallapi.api.bean.LocationInfo
import com.dream.module.hallpage.result.HallResult
import com.dream.serviceapi.hall.callback.HallLifecycleListener
import com.dream.toffee.hall.bean.LocationEvent
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.dialog.ActionCallback2
import com.dream.toffee.widgets.dialog.ConfirmCallback
import com.dream.toffee.widgets.dialog.TipDialog
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.ServiceProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

class HallLocationManager : HallLifecycleListener {

    companion object {
        private val TAG = "HallLocationMgr"
        private val what_start_location = 2
        private val what_stop_location = 3
        private val what_retry_location = 4
    }

    /**
     * Null until message 1 is handled, so start and stop messages that run before then do nothing.
     */
    private var locationClient: LocationClient? = null

    private var locationListener: LocationReceiver? = null

    private val handler: LocationHandler

    /**
     * Number of retries already scheduled since the last good fix or the last reset; shared
     * between the handler and the location receiver on the main thread.
     */
    private var retryCount = 0

    init {
        EventBus.register(this)
        // The handler must be assigned before message 1 is sent, so client setup runs later on the
        // main thread rather than inside the constructor.
        handler = LocationHandler(Looper.getMainLooper())
        handler.sendEmptyMessage(1)
    }

    private fun initLocationClient() {
        locationListener = LocationReceiver()
        locationClient = LocationClient(BaseApp.gContext)
        locationClient!!.registerLocationListener(locationListener)
        val option = LocationClientOption()
        option.setLocationMode(
            LocationClientOption.LocationMode.Hight_Accuracy
        )
        option.openGps = true
        option.setIsNeedAddress(true)

        // Address output is turned on so that province, city, district and address can be filled
        // into `LocationInfo`.
        locationClient!!.setLocOption(option)
    }

    override fun onResume() {
        handler.sendEmptyMessage(what_start_location)
    }

    override fun onPause() {
        //删除所有待处理消息,然后停止定位
        handler.removeCallbacksAndMessages(null)
        // Clearing the queue first also drops any delayed start or retry, so nothing restarts the
        // client after a pause until a new start is sent.
        handler.sendEmptyMessage(what_stop_location)
    }

    override fun onStop() {
        ServiceManager.get(HallApi::class.java).requestLocationOff()
    }

    override fun onDestroy() {
        EventBus.unregister(this)
        if (locationClient != null) {
            locationClient!!.unRegisterLocationListener(locationListener)
        }
    }

    /**
     * The delay comes from `position.index` in seconds: for example, an index of 30 gives 30000
     * ms, and an index of 0 or below keeps the 60000 ms default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestPeopleNearby(position: HallResult.Position) {

        //如果没有设置值或者等于0,默认60s
        var time: Long = (60 * 1000).toLong()
        if (position.index > 0) {
            time = (position.index * 1000).toLong()
        }
        //启动定位
        handler.sendEmptyMessageDelayed(what_start_location, time)
        EventBus.post(LocationEvent.Report())
    }

    /**
     * Asks for location permission from whatever activity is on top of the stack. If there is
     * none, nothing is requested.
     */
    override fun onPrepare() {
        var activity: Activity? = null
        activity = BaseApp.gStack!!.getCurrentActivity()
        if (activity != null) {
            applyLocationPermission(activity)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray,
        activity: Activity
    ) {
        // Request code 0 matches applyLocationPermission. An empty result array means the request
        // was interrupted, and it is ignored. Only the first entry (fine location) is checked.
        if (requestCode == 0 && grantResults.size > 0) {
            // A grant goes through the normal start message, so the session permission check in
            // the handler still applies.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.info(TAG, "location permission grant!")
                //权限得到,开始定位
                onResume()
            } else {
                //提示用户前去权限
                Logger.info(TAG, "location permission forbidden,try to start setting")
                showPermissionDialog(activity)
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so this always returns true there.
     */
    override fun isAvailable(ctx: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return EasyPermissions.hasPermissions(
                ctx, *arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            )
        }
        return true
    }

    private fun applyLocationPermission(activity: Activity) {
        Logger.info(TAG, "apply location permission")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val params = arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
            // Request code 0 is the value that `onRequestPermissionsResult` checks for.
            activity.requestPermissions(params, 0)
        }
    }

    private fun showPermissionDialog(activity: Activity) {
        // The check is repeated here, so the dialog appears only if either location permission is
        // still missing when the result arrives.
        if (!isAvailable(activity)) {
            val tipDialog = TipDialog(activity)
            tipDialog.setMessage(activity.getString(R.string.location_dialog_content))
            tipDialog.setCanceledOnTouchOutside(false)
            tipDialog.setSubmitText(activity.getString(R.string.hall_location_dialog_cancel_txt))
            tipDialog.setCancelListener(DismissCallback(tipDialog))
            tipDialog.setSubmitListener(SettingsCallback(activity))
            tipDialog.show()
        }
    }

    /**
     * Turns null address fields into empty strings before they are put into `LocationInfo`.
     */
    private fun emptyIfNull(str: String?): String {
        return if (str == null) "" else str
    }

    private inner class LocationHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    //初始化定位
                    initLocationClient()
                }
                what_start_location -> {
                    val serviceProvider = ServiceManager.get(
                        ServiceProvider::class.java
                    )
                    // Starting and stopping are both skipped unless the app session holds
                    // permission 71, so the two paths stay symmetric.
                    if (!serviceProvider.getAppSession().hasPermission(71)) {
                        Logger.info(TAG, "do not need start location")
                        return
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val isHavePermission = EasyPermissions.hasPermissions(
                            BaseApp.getContext(), *arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            )
                        )
                        if (!isHavePermission) {
                            Logger.info(TAG, "don't have permission,can't start location")
                            return
                        }
                    }
                    //开始定位
                    if (locationClient != null) {
                        if (locationClient != null) {
                            locationClient!!.start()
                        }
                        Logger.info(TAG, "start location")
                    }
                }
                what_stop_location -> {
                    val serviceProvider = ServiceManager.get(
                        ServiceProvider::class.java
                    )
                    if (!serviceProvider.getAppSession().hasPermission(71)) {
                        Logger.info(TAG, "do not need stop location")
                        return
                    }
                    //停止定位
                    if (locationClient != null) {
                        if (locationClient != null) {
                            locationClient!!.stop()
                        }
                        Logger.info(TAG, "stop location")
                    }
                }
                what_retry_location -> {
                    //定位失败重试机制
                    if (retryCount < 3) {
                        Logger.info(TAG, "retry start location")
                        // With the count at 0, 1 and 2, this schedules three delayed starts 3 s
                        // apart. On the fourth failure the count resets without a retry, and the
                        // next start comes from `onResume` or a people-nearby event.
                        handler.sendEmptyMessageDelayed(what_start_location, 3000)
                        retryCount++
                    } else {
                        retryCount = 0
                    }
                }
            }
        }
    }

    private class SettingsCallback(
        var activity: Activity
    ) : ConfirmCallback {

        override fun run() {
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            // Request code 0 is also used here, but nothing in this class handles the activity
            // result, so the user has to come back and trigger a new start.
            activity.startActivityForResult(intent, 0)
        }
    }

    private class DismissCallback(var dialog: TipDialog) : ActionCallback2 {

        override fun run() {
            dialog.dismiss()
        }
    }

    private inner class LocationReceiver : BDLocationListener {

        override fun onReceiveLocation(bdLocation: BDLocation) {
            val locType = bdLocation.getLocType()
            // Only these two location types count as a fix. Every other type goes to the retry
            // path.
            if (locType == 61 || locType == 161) {
                //采用网络或gps定位到了,通知服务器
                Logger.info(TAG, "get location success")
                retryCount = 0
                val locationInfo = LocationInfo()
                locationInfo.setLatitude(bdLocation.getLatitude())
                locationInfo.setLongitude(bdLocation.getLongitude())
                locationInfo.setProvince(emptyIfNull(bdLocation.getProvince()))
                locationInfo.setCity(emptyIfNull(bdLocation.getCity()))
                locationInfo.setDistrict(emptyIfNull(bdLocation.getDistrict()))
                locationInfo.setAddress(emptyIfNull(bdLocation.getAddrStr()))
                ServiceManager.get(HallApi::class.java).requestPeopleNearby(locationInfo)
                // One fix per start: the client is stopped as soon as a location has been
                // reported.
                onPause()
            } else {
                Logger.info(TAG, "get location failed:" + bdLocation.getLocType())
                // The client is paused before the retry is queued, because `onPause` clears all
                // pending messages and would otherwise remove the retry as well.
                onPause()
                handler.sendEmptyMessage(what_retry_location)
            }

        }

        override fun onConnectHotSpotMessage(s: String, i: Int) {

        }

    }
}
