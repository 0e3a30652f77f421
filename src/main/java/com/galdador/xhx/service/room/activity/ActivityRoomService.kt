/*
 * Sends two first-recharge protocol commands and handles their replies asynchronously in
 * callbacks. getTodayFirstRechargeTips updates the user session from the reply's giftIcon and
 * reposts the reply on the EventBus, while updateFirstChargeTipsWindow only logs.
 */
package com.galdador.xhx.service.room.activity

import app.proto2.RoomProtos2
import com.cyvovel.wolf.service.protocol.ProtocolCommand
import com.dalvenix.core.EventBus
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.room.callback.RoomStateListener
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
/**
 *
 *
 *  活动房间回调
 */
class ActivityRoomService : BaseRoomService(), RoomStateListener {
    /**
     * Returns right after sending command 40078 with an empty body. The result reaches callers
     * only through the EventBus post in onSuccess, and onError posts nothing.
     */
    override fun getTodayFirstRechargeTips() {
        Logger.info("RoomService_activityRoom", "getTodayFirstRechargeTips")
        val request40078 = RoomProtos2.EmptyReply3()
        object : ProtocolCommand.Command40078(request40078) {
            override fun onError(error: RequestError, fromCache: Boolean) {
                Logger.info("RoomService_activityRoom", "getTodayFirstRechargeTips onError.")
            }

            override fun onSuccess(respond40078: RoomProtos2.GiftTipInfo?, fromCache: Boolean) {
                super.onSuccess(respond40078, fromCache)
                Logger.info("RoomService_activityRoom", "getTodayFirstRechargeTips onResponse.")
                val userComponent = SC.get(IUserService::class.java)
                // This is true only for a non-null reply whose giftIcon is exactly 1; a null
                // reply, or a giftIcon of 0 or 2, gives false.
                userComponent.userSession.setLoggedIn(respond40078 != null && respond40078.giftIcon == 1)
                // The reply is posted after the session flag is set, so subscribers that read the
                // session see the new value.
                EventBus.post(respond40078)
            }

        }.send()
    }

    /**
     * Sent when the first-recharge dialog is shown. The reply is only logged and no state changes
     * here.
     */
    override fun updateFirstChargeTipsWindow() {
        Logger.info("RoomService_activityRoom", "updataFirstChargeTipsWindow")
        val reqMsg = app.proto2.ProtoMessages5.EmptyResponse3()
        object : ProtocolCommand.Command40079(reqMsg) {
            override fun onError(error: RequestError, fromCache: Boolean) {
                Logger.info("RoomService_activityRoom", "updataFirstChargeTipsWindow onError.")
            }

            override fun onSuccess(respond40079: app.proto2.ProtoMessages5.EmptyRequest3?, fromCache: Boolean) {
                super.onSuccess(respond40079, fromCache)
                Logger.info("RoomService_activityRoom", "updataFirstChargeTipsWindow onResponse.")
            }

        }.send()
    }
}
