/*
 * Answers room-info lookups by player ID from a timed cache and refreshes missing or stale entries
 * in batches. A lookup that cannot be served returns null and queues the ID on RoomStatusHandler,
 * which later calls requestPlayersRoomStatus with the gathered IDs. The reply fills the cache and
 * posts RoomStatusEvent, after which callers can look up again.
 */
package com.galdador.xhx.service.room.activity

import android.os.Message
import app.proto2.RoomProtos2
import com.cyvovel.wolf.service.protocol.ProtocolCommand
import com.dalvenix.core.EventBus
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.log.Logger
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import com.galdador.xhx.serviceapi.room.callback.RoomInfoProvider
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 房间状态服务管理
 */

class RoomStatusController : BaseRoomService(), RoomInfoProvider {

    /**
     * The handler is created on first use on taskExecutor's looper, so queued IDs and flushes are
     * handled one at a time on that thread.
     */
    private val roomStatusHandler by lazy {
        val looper = taskExecutor.looper
        RoomStatusHandler(this, looper)
    }

    // 房间缓存
    private val roomCache = ConcurrentHashMap<Long, SoftReference<TimedValue<RoomProtos2.RoomInfo2>>>()

    override fun getRoomInfo(playerId: Long): RoomProtos2.RoomInfo2? {
        if (playerId == 0L) {
            return null
        }

        // A missing entry, a soft reference already cleared by the garbage collector and an
        // expired entry each return null and queue a refresh.
        val ref = roomCache[playerId]
        if (ref == null) {
            queuePlayerId(playerId)
            return null
        }

        val roomTimedValue = ref.get()
        if (roomTimedValue == null) {
            queuePlayerId(playerId)
            return null
        } else if (isExpired(roomTimedValue)) {
            queuePlayerId(playerId)
            // Only expired entries are removed; a cleared reference stays in the map until a reply
            // overwrites it.
            roomCache.remove(playerId)
            return null
        }
        return roomTimedValue.value
    }

    /**
     * 判断缓存是否过期
     * @param timedValue
     */
    private fun isExpired(timedValue: TimedValue<RoomProtos2.RoomInfo2>): Boolean {
        // With the one-minute cacheTimeout, an entry 60,001 ms old is expired and one exactly
        // 60,000 ms old is not.
        return System.currentTimeMillis() - timedValue.timestamp > cacheTimeout
    }

    /**
     * 加入批量查询队列
     * @param playerId: Long
     */
    private fun queuePlayerId(playerId: Long) {

        val message = Message.obtain()
        // 0 is the handler's MSG_ADD_PLAYER, and 1 below is its MSG_FLUSH.
        message.what = 0
        message.obj = playerId
        roomStatusHandler.sendMessage(message)

        //没有待执行的批量查询时，延时安排一次
        if (!roomStatusHandler.hasMessages(1)){
            roomStatusHandler.sendEmptyMessageDelayed(1, flushDelay)
        }
    }

    /**
     * final批量查询接口
     * @param playerIds: LongArray?
     */
    fun requestPlayersRoomStatus(playerIds: LongArray?) {
        if (playerIds == null || playerIds.isEmpty()) {
            return
        }

        Logger.info("RoomStatusCtrl", "requestPlayersRoomStatus size: ${playerIds.size}")
        val request40091 = RoomProtos2.RoomPlayerIds().apply {
            flagRoomName = 1
            this.playerIds = playerIds
        }

        object : ProtocolCommand.Command40091(request40091) {
            override fun onError(errorMessage: RequestError?, fromCache: Boolean) {
                super.onError(errorMessage, fromCache)
                Logger.error("RoomStatusCtrl", "requestPlayersRoomStatus onError: ${errorMessage?.message}")
            }

            override fun onSuccess(respond40091: RoomProtos2.RoomMap?, fromCache: Boolean) {
                super.onSuccess(respond40091, fromCache)
                Logger.info("RoomStatusCtrl", "requestPlayersRoomStatus onResponse")
                // A null reply or map posts nothing. Returned IDs overwrite their entries, and IDs
                // absent from the reply keep their old state.
                if (respond40091 != null && respond40091.roomMap != null) {
                    for (entry in respond40091.roomMap.entries) {
                        val roomTimedValue = TimedValue(entry.value)
                        roomCache[entry.key] = SoftReference(roomTimedValue)
                    }
                    // One event is posted per reply, even when the map is empty.
                    EventBus.post(RoomEvents.RoomStatusEvent())
                }
            }
        }.send()
    }

}
