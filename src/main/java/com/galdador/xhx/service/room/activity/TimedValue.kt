/*
 * Pairs a value with an epoch-millisecond timestamp that defaults to the creation time.
 */
package com.galdador.xhx.service.room.activity

class TimedValue<T>(
        val value: T,
        /**
         * 时间戳
         */
        val timestamp: Long = System.currentTimeMillis()
)
