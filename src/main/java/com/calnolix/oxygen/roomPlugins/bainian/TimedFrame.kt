package com.calnolix.oxygen.roomPlugins.bainian

/**
 * Times are absolute epoch milliseconds, compared against System.currentTimeMillis().
 */
internal class TimedFrame(
    /**
     * 帧显示的绝对（真实）开始时间 startTime + durationMs =绝对（真实）结束时间
     */
    val startTime: Long,
    val frame: Frame
)
