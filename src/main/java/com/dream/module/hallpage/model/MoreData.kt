/*
 * Wraps a ModuleConfig for a load-more page, copying its dataType, route, routeType, maxIndex and
 * data bytes when constructed, alongside index, page and count.
 */
package com.dream.module.hallpage.model

import app.group.proto.AppMessages.ModuleConfig

/**
 * 加载更多的数据
 *
 * @constructor
 * 构造方法
 */
class MoreData(val index: Int, val page: Int, val count: Int, private val data: ModuleConfig) {
    val dataType = data.dataType
    val route = data.route
    val routeType = data.routeType
    private val maxIndex = data.maxIndex

    /**
     * 数据
     * @return ByteArray
     */
    val dataBytes = data.dataByte
}
