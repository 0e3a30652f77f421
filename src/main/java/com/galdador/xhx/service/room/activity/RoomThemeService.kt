/*
 * Sends room-decoration protocol commands and relays their outcomes as RoomEvents on the EventBus,
 * with DecorateConfCache holding the decoration config and its MD5. leaveRoom syncs that config
 * against the cached MD5, destroyRoom fetches a decoration list, enterRoom applies a decoration ID
 * and switchRoom submits a shop and decoration pair. Each call returns right after sending, so
 * results reach callers only as events. Two EventBus subscribers react to broadcasts: one records
 * a new decoration in the current room data, and the other can trigger a config resync.
 */
package com.galdador.xhx.service.room.activity

import app.proto2.RoomProtos2
import com.cyvovel.wolf.service.protocol.ProtocolCommand
import com.dalvenix.core.EventBus
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.log.Logger
import com.galdador.xhx.serviceapi.app.AppHolders
import com.galdador.xhx.serviceapi.room.callback.RoomController
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import com.galdador.xhx.serviceapi.room.data.RoomDetailLoader
import com.galdador.xhx.service.room.decorate.DecorateConfCache
import org.greenrobot.eventbus.Subscribe

/**
 *
 *
 *  房间主题服务
 */
class RoomThemeService : BaseRoomService(), RoomController {

    /**
     * Hands out the shared DecorateConfCache object itself, so callers read the same data that
     * leaveRoom updates.
     */
    override fun getRoomDetailLoader(): RoomDetailLoader {
        return DecorateConfCache
    }

    /**
     * Sends the cached MD5 with command 40090. Only a reply with status 0 replaces the cached MD5
     * and items and posts ConfigChangedEvent; any other status or an error leaves the cache
     * unchanged.
     */
    override fun leaveRoom() {
        val request40090 = RoomProtos2.Md5Info().apply {
            this.md5 = DecorateConfCache.getConfigMd5()
        }
        object : ProtocolCommand.Command40090(request40090) {
            override fun onSuccess(response: RoomProtos2.ResourceList, fromCache: Boolean) {
                super.onSuccess(response, fromCache)
                if (response.status == 0) {
                    Logger.debug("RoomService_RoomThemeCtrl", "requestAllDecorateConfig success size:%d md5: %s",
                        response.item.size, response.md5)
                    DecorateConfCache.setConfigMd5(response.md5)
                    // The MD5 is stored before the items, and copyOf gives the cache its own array
                    // copy rather than the reply's.
                    DecorateConfCache.updateConfItems(response.item.copyOf().toList())
                    EventBus.post(RoomEvents.ConfigChangedEvent())
                }
            }

            override fun onError(error: RequestError, fromCache: Boolean) {
                Logger.debug("RoomService_RoomThemeCtrl", " requestAllDecorateConfig  --error: %s errorCode: %d ", error.message, error.code)
            }

        }.send()
    }

    override fun destroyRoom() {
        Logger.info("RoomService_RoomThemeCtrl", "getAllRoomTheme start")
        val request40087 = RoomProtos2.DecorateTypeRequest().apply {
            decorateType = 1
        }
        object : ProtocolCommand.Command40087(request40087) {
            override fun onError(error: RequestError, fromCache: Boolean) {
                Logger.debug("RoomService_RoomThemeCtrl", " getAllRoomTheme  --error: %s errorCode: %d ", error.message, error.code)
                // Failure still posts RoomThemeListEvent, with false, a null list and the error
                // message, so listeners get one event on either outcome.
                EventBus.post(RoomEvents.RoomThemeListEvent(false, null, error.message))
            }

            override fun onSuccess(response: RoomProtos2.DecorateItemList, fromCache: Boolean) {
                super.onSuccess(response, fromCache)
                Logger.debug("RoomService_RoomThemeCtrl", "getAllRoomTheme success size:%d", response.item.size)
                val itemLists: List<RoomProtos2.DecorateItem> = response.item.toList()
                EventBus.post(RoomEvents.RoomThemeListEvent(true, itemLists, null))
            }
        }.send()
    }

    /**
     * Only failure posts UseRoomThemeEvent; a successful reply is just logged.
     */
    override fun enterRoom(decorateId: Long) {
        Logger.info("RoomService_RoomThemeCtrl", "useRoomTheme start")
        val request40088 = RoomProtos2.DecorateIdRequest().apply {
            this.decorateId = decorateId
        }
        object : ProtocolCommand.Command40088(request40088) {
            override fun onError(error: RequestError, fromCache: Boolean) {
                Logger.debug("RoomService_RoomThemeCtrl", " useRoomTheme  --error: %s errorCode: %d ", error.message, error.code)
                EventBus.post(RoomEvents.UseRoomThemeEvent(false, error.message))
            }

            override fun onSuccess(response: RoomProtos2.EmptyRequest12, fromCache: Boolean) {
                super.onSuccess(response, fromCache)
                Logger.debug("RoomService_RoomThemeCtrl", "useRoomTheme success decorateId:%d", decorateId)
            }
        }.send()
    }


    /**
     * Sends shopId and decorateId together as command 40089. Both outcomes post BuyRoomThemeEvent,
     * and only a failure carries the error message.
     */
    override fun switchRoom(shopId: Long, decorateId: Long) {
        Logger.info("RoomService_RoomThemeCtrl", "buyRoomTheme start")
        val shopDecorate = RoomProtos2.ShopDecorate().apply {
            this.shopId = shopId
            this.decorateId = decorateId
        }
        object : ProtocolCommand.Command40089(shopDecorate) {
            override fun onError(error: RequestError, fromCache: Boolean) {
                Logger.debug("RoomService_RoomThemeCtrl", " buyRoomTheme  --error: %s errorCode: %d ", error.message, error.code)
                EventBus.post(RoomEvents.BuyRoomThemeEvent(false, error.message))
            }

            override fun onSuccess(respond40089: app.proto2.ProtoMessages5.EmptyReply?, fromCache: Boolean) {
                super.onSuccess(respond40089, fromCache)
                Logger.debug("RoomService_RoomThemeCtrl", "buyRoomTheme success shopId:%d", shopId)
                EventBus.post(RoomEvents.BuyRoomThemeEvent(true, null))
            }
        }.send()
    }

    /**
     * Handles RoomDecorate objects posted on the EventBus. The single decorateId is wrapped in a
     * one-element DecorateIdList that replaces slot 1 of room.roomInfo.players, and then
     * RoomThemeChangeEvent is posted.
     */
    @Subscribe
    fun broadcastRoomThemeChange(broadcastUseDecorate: RoomProtos2.RoomDecorate) {//房间切换主题
        val themeIds = RoomProtos2.DecorateIdList()
        themeIds.decorateId = longArrayOf(broadcastUseDecorate.decorateId)
        room.roomInfo.players[1] = themeIds
        EventBus.post(RoomEvents.RoomThemeChangeEvent())
    }

    @Subscribe
    fun broadcastRoomDecorateChange(event: AppHolders.RankInfoHolder) {
        // Only rank info of type 18 triggers a config resync through leaveRoom; other types are
        // ignored.
        if (event.rankInfo.type == 18) {
            leaveRoom()
        }
    }

}
