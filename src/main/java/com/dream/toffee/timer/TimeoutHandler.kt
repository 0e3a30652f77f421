/*
 * Handler on the constructing thread's looper that calls target.onTimeout once the delay elapses.
 * Scheduling again drops any pending timeout, so only the latest one fires.
 */
package com.dream.toffee.timer

import android.os.Handler
import android.os.Message

/**
 * description: 超时调度，重复调度时只保留最后一次
 */
class TimeoutHandler(private val target: TimeoutListener) : Handler() {

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg?.what == 1) {
            target.onTimeout()
        }
    }

    /**
     * Example: scheduling 1000 ms, then scheduling 1000 ms again 500 ms later, fires once at 1500
     * ms.
     */
    fun scheduleTimeout(ms: Long) {
        if (hasMessages(1)){
            removeMessages(1)
        }
        sendEmptyMessageDelayed(1, ms)
    }
}
