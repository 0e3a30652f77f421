/*
 * Gathers queued player IDs on one looper and sends them as batched room-status requests under a
 * rate limit. IDs are deduplicated in a set and flushed after flushDelay or once 50 are pending. A
 * flush that would exceed five requests in the current 800 ms window trips a fuse, which drops
 * pending IDs for 1600 ms.
 */
package com.galdador.xhx.service.room.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.util.ArraySet
import com.dalvenix.core.log.Logger

class RoomStatusHandler(private val ctrl: RoomStatusController, looper: Looper) : Handler(looper) {

    //删重
    private val pendingIds = ArraySet<Long>()

    //限流器
    // 计数窗口
    private var windowStart: Long = 0
    private var requestCount = 0
    /**
     * Starting at 0 keeps the cooldown check false until the first fuse trips.
     */
    private var fuseTime: Long = 0

    companion object {
        const val MSG_ADD_PLAYER = 0
        const val MSG_FLUSH = 1
        const val MSG_BATCH_LIMIT = 50//队列长度阀值
        const val FUSE_COOLDOWN = 1600L
        const val LIMIT_THRESHOLD = 5
        const val LIMIT_WINDOW = 800
    }

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // A null message gives null here and matches no branch, so the !! below only sees non-null
        // messages.
        msg?.what.let {
            when (it) {
                MSG_ADD_PLAYER -> addPlayerId(msg!!)
                MSG_FLUSH -> flushBatch()
            }
        }
    }

    /**
     * 增加查询队列
     * @param msg
     */
    private fun addPlayerId(msg: Message) {
        msg.obj?.let {
            Logger.debug("RoomStatusCtrl", "addPlayerId: $it")
            pendingIds.add(it as Long)
        }

        if (!hasMessages(MSG_FLUSH)) {
            sendEmptyMessageDelayed(MSG_FLUSH, flushDelay)
        }

        // The batch is sent at once when it reaches 50 IDs; the still-scheduled MSG_FLUSH may then
        // find an empty set and return early.
        if (pendingIds.size >= MSG_BATCH_LIMIT) {
            flushBatch()
        }
    }

    /**
     *
     * 根据队列进行批量查询
     */
    private fun flushBatch() {
        if (pendingIds.isEmpty()) return

        if (isInCooldown()) {
            Logger.error("RoomStatusCtrl", "requestPlayersRoomStatus fuse cool down!!!")
            // Dropped IDs are not retried here; they come back only if getRoomInfo misses them
            // again.
            pendingIds.clear()
            return
        }

        // 限流器的数量阀值
        if (isFused()) {
            Logger.error("RoomStatusCtrl", "requestPlayersRoomStatus fuse occur!!!")
            fuseTime = System.currentTimeMillis()
            requestCount = 0
            pendingIds.clear()
            return
        }

        ctrl.requestPlayersRoomStatus(pendingIds.toLongArray())
        // 累计一次请求
        requestCount++

        pendingIds.clear()
    }

    private fun isInCooldown(): Boolean {
        val now = System.currentTimeMillis()
        return now - fuseTime  < FUSE_COOLDOWN
    }

    private fun isFused(): Boolean {
        val now = System.currentTimeMillis()

        if (windowStart == 0L) windowStart = now

        val requestExceed = requestCount >= LIMIT_THRESHOLD
        val timeWithinWindow = (now -  windowStart) < LIMIT_WINDOW

        //时间过长，重新计数
        if (!timeWithinWindow) {
            requestCount = 0
            windowStart = now
        }

        // For example, if the window opens at 0 ms, flushes at 0, 100, 200, 300 and 400 ms bring
        // the count to 5. A flush at 500 ms then trips the fuse, and IDs are dropped until 2100
        // ms. Had that flush come at 850 ms, the window would reset and the batch would be sent.
        return timeWithinWindow && requestExceed
    }
}
