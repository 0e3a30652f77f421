package com.dream.toffee.hall.bean

/**
 * @description 定位消息
 */
class LocationEvent {

    /**
     * 附近的人: 位置已上报，列表可以刷新
     */
    class Report
}
