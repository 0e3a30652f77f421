package com.dream.toffee.timer

/**
 * description: 超时回调
 */
interface TimeoutListener {
    /**
     * Runs on the looper thread of the TimeoutHandler that scheduled it.
     */
    fun onTimeout()
}
