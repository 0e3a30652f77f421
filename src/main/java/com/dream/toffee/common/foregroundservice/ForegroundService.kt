/*
 * Keeps the app in the foreground on Android 8 and later by posting a notification whose tap opens
 * the hall activity, which is resolved through the ARouter route "/hall/HallActivity". onCreate
 * posts it with a default description string, and each onStartCommand posts it again with the
 * "content" extra. Both paths go through showForegroundNotification, which calls startForeground
 * with the same id, so a later start replaces the text of the one notification. onDestroy removes
 * the notification. Below Android 8 the service posts nothing.
 */
package com.dream.toffee.common.foregroundservice

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.R
import com.dalvenix.core.log.Logger

class ForegroundService : Service() {

    /**
     * Lazy, so getSystemService runs only after the service has a context, not at construction.
     */
    private val manager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.log("ForegroundService", "onCreate")
            // A service started with startForegroundService must call startForeground soon after,
            // so the notification is posted here before any start command arrives.
            showForegroundNotification(resources.getString(R.string.skin_notification_desc))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.log("ForegroundService", "onStartCommand")
            // Falls back to an empty text when the intent or the extra is missing, for example
            // when the system restarts the service with a null intent.
            showForegroundNotification(intent?.getStringExtra("content") ?: "")
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun showForegroundNotification(content: String) {

        val channel = NotificationChannel("channel_id", resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(false)
            enableVibration(false)
            vibrationPattern = longArrayOf(0)
            setSound(null, null)
        }
        // Creating a channel with an existing id does not reset its settings, so repeating this on
        // every start is harmless.
        manager.createNotificationChannel(channel)
        val notification: Notification
        // 通过路由解析大厅页面的目标Activity，点击通知时打开
        val activityPost = ARouter.getInstance().build("/hall/HallActivity")
        // Fills in activityPost.destination from the route table, which the next lines need as the
        // explicit activity class.
        LogisticsCenter.completion(activityPost)
        val intent2 = Intent(Intent.ACTION_MAIN)
        intent2.addCategory(Intent.CATEGORY_LAUNCHER)
        intent2.setClass(this, activityPost.destination)
        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val pendingIntent = PendingIntent.getActivity(this, -1, intent2, 0)
        notification = Notification
                .Builder(this, "channel_id")
                .setContentIntent(pendingIntent)
                .setContentTitle(resources.getString(R.string.app_name))
                .setContentText(content)
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
        Logger.log("ForegroundService", "startForeground")
        // Id 1 is reused on every call, so each call updates the same notification.
        startForeground(1, notification)
    }

    override fun onDestroy() {
        // true removes the notification together with the foreground state.
        stopForeground(true)
        Logger.log("ForegroundService", "onDestroy")
        super.onDestroy()
    }
}
