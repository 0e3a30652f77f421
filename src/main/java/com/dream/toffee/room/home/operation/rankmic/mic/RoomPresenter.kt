package com.dream.toffee.room.home.operation.rankmic.mic

import app.proto2.RoomProtos2
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.dream.toffee.room.entry.RoomEnterTypes
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The mic queue: the queued members in queue order, joining (40025 type 0), leaving (40025 type 1)
 * and moving a member to the top (40026).
 */
class RoomPresenter : com.dream.toffee.room.common.RoomPresenter<RankMicView>() {

    // One list for the screen's life: the adapter is bound to it.
    private val rankList = ArrayList<RoomProtos2.MemberInfo>()

    private fun ctx() = ServiceManager.get(RoomContext::class.java)

    private fun queue(): List<Int> = ctx().roomSession.chairsInfo.queue

    fun getRankList(): MutableList<RoomProtos2.MemberInfo> {
        rankList.clear()
        for (id in queue()) {
            getMember(id.toLong())?.let { rankList.add(it) }
        }
        return rankList
    }

    fun getSelfId(): Long = getUserId()

    /** Owners and admins manage the queue (move a member up) instead of queuing. */
    fun isRankOpen(): Boolean = isOwnerOfRoom() || ctx().roomSession.selfMember.isAdminRole

    fun isTopVisible(): Boolean = isRankOpen()

    fun isAgreeMode(): Boolean = isRankOpen()

    /** A member already on a chair has nothing to queue for. */
    fun isRankLocked(): Boolean = isOnMic()

    fun isRankForbidden(): Boolean = ctx().roomSession.chairsInfo.banQueueStatus != 0

    fun getRankIndex(): Int = queue().indexOf(getUserId().toInt())

    fun joinRank(id: Long) = ctx().roomBasicMgr.roomController.optChairQueue(true, id)

    fun cancelRank(id: Long) = ctx().roomBasicMgr.roomController.optChairQueue(false, id)

    fun toTop(id: Long) = ctx().roomBasicMgr.roomController.jumpChairQueue(id)

    fun onHeadClick(id: Long) = EventBus.post(RoomEnterTypes.RoomEnterEvent(id, true))

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueueChanged(event: RoomEvents.ChairQueueChanged) {
        view?.showRankList(getRankList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBanQueue(event: RoomEvents.ChairBanQueueEvent) {
        view?.updateButtonVisibility()
    }
}
