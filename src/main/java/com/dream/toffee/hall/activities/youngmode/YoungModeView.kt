package com.dream.toffee.hall.activities.youngmode

import app.proto2.RoomProtos

/**
 * @description 青少年模式
 */
interface YoungModeView {

    /**
     * 关闭青少年模式
     */
    fun closeYoungMode()

    /**
     *  更新
     */
    fun updateYoungMode(youngModel: RoomProtos.PlayLimit)
}
