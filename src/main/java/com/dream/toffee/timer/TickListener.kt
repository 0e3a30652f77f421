package com.dream.toffee.timer

/**
 * description: 定时器tick回调
 */
interface TickListener {
    /**
     * Called once per scheduleTick; nothing here repeats the tick automatically.
     */
    fun onTick()
}
