/*
 * Shared timings for room cache expiry and the batch flush delay, settable only here.
 */
package com.galdador.xhx.service.room.activity

var cacheTimeout: Int = 1 * 60 * 1000 // 房间信息缓存超时时间 1分钟
    private set
var flushDelay: Long = 300  // 批量查询延时时间
    private set
