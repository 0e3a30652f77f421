/*
 * Like TimeoutHandler, but it reaches the listener through a WeakReference, so a queued tick does
 * not keep the listener alive. Each schedule fires at most once, so repeated ticks need
 * scheduleTick to be called again, for example from onTick.
 */
package com.dream.toffee.timer

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

/**
 * description: 弱引用定时器，避免内存泄漏
 */
class WeakTickHandler(target: TickListener): Handler() {
    private val targetRef: WeakReference<TickListener> = WeakReference(target)

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg?.what == 1) {
            // If the listener has been collected, the tick is dropped without a call.
            targetRef.get()?.onTick()
        }
    }

    fun scheduleTick(ms: Long) {
        if (hasMessages(1)){
            removeMessages(1)
        }
        sendEmptyMessageDelayed(1, ms)
    }

    /**
     * Lets the caller stop rescheduling once the listener is gone.
     */
    fun isTargetAlive(): Boolean = targetRef.get() != null
}
