package com.calnolix.oxygen.roomPlugins.bainian

/**
 * 时间轴的每帧数据
 */
internal class Frame(val drawableId: Int, val durationMs: Int)
