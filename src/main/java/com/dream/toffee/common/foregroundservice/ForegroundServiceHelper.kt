/*
 * Single entry point that posts start and stop requests to one shared handler on the main thread.
 * A stop is delayed by five seconds, and a start within that window cancels it, so a quick
 * stop-then-start keeps the service running.
 */
package com.dream.toffee.common.foregroundservice

import android.os.Build
import android.os.Message

import com.dalvenix.core.log.Logger

/**
 * description: Android 8+前台服务的启动与延迟停止
 */
object ForegroundServiceHelper {

    private val handler = ForegroundServiceHandler()

    fun startForegroundService(content: String) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.log("ForegroundServiceHelp", "start foregroundService")
            // Example: a stop at t=0 is queued for t=5s; a start at t=3s removes it, and the
            // service stays up.
            if (handler.hasMessages(2)) {
                handler.removeMessages(2)
            }
            val msg = Message.obtain()
            msg.what = 1
            msg.obj = content
            handler.sendMessage(msg)
        }
    }

    fun stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.log("ForegroundServiceHelp", "stop foregroundService")
            // Delay in milliseconds before the handler stops the service.
            handler.sendEmptyMessageDelayed(2, 5000)
        }
    }
}
