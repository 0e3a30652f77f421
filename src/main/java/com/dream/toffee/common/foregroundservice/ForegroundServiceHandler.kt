/*
 * Runs on the main looper and turns message codes into service calls. Code 1 carries the
 * notification text in obj and starts ForegroundService with it as the "content" extra. Code 2
 * stops the service. Both act only on Android 8 and later and use the application context from
 * BaseApp.
 */
package com.dream.toffee.common.foregroundservice

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger

/**
 * 主线程处理前台服务的启动(1)与停止(2)消息
 */
class ForegroundServiceHandler : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        when (msg?.what) {
            1 -> {
                // obj must be a String, or the cast throws; ForegroundServiceHelper always sends
                // one.
                val content = msg.obj as String
                startForegroundService2(content)
            }

            2 -> {
                stopForegroundService()
            }
        }
    }

    private fun startForegroundService2(content: String) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(BaseApp.getContext(), ForegroundService::class.java)
            intent.putExtra("content", content)
            Logger.log("ForegroundServiceHelp", "handler start foregroundService")
            // The service posts its notification in onCreate and onStartCommand, which meets the
            // startForeground requirement that follows this call.
            BaseApp.getContext().startForegroundService(intent)
        }
    }

    private fun stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.log("ForegroundServiceHelp", "handler stop foregroundService")
            BaseApp.getContext().stopService(Intent(BaseApp.getContext(), ForegroundService::class.java))
        }
    }
}
