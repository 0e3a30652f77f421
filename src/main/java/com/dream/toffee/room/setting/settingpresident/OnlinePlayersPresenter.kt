/*
 * Loads the room's online players for the president settings screen and keeps them in one list
 * that the screen reads through getOnlinePlayers. requestOnlinePlayers and setPresident only send
 * requests through the room service. The replies arrive later as EventBus events on the main
 * thread. Those events either refill the list or change one player's president flag, and then tell
 * the attached PresidentView to show the list or its empty state.
 */
package com.dream.toffee.room.setting.settingpresident

import app.proto2.RoomProtos2 as RoomProtos
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dream.toffee.widgets.toast.ToastUtils
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnlinePlayersPresenter : MvpPresenter<PresidentView>() {

    /**
     * Returned by reference, so whoever holds it sees each later refill or re-sort done by the
     * event handlers.
     */
    private val onlinePlayers = ArrayList<RoomProtos.MemberInfo>()

    fun getOnlinePlayers(): ArrayList<RoomProtos.MemberInfo> {
        return onlinePlayers
    }

    fun requestOnlinePlayers() {
        SC.get(IRoomService::class.java).roomBasicMgr.messageCallback.getPresidentPlayers()
    }

    fun setPresident(id: Long, type: Int) {
        SC.get(IRoomService::class.java).roomBasicMgr.messageCallback.setPresident(id, type)
    }

    /**
     * Nothing happens while no view is attached, not even clearing the list. A failed reply keeps
     * the old list and only shows the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getOnlinePlayersCallback(event: RoomEvents.OnlinePlayersEvent) {
        view?.run {
            if (event.isSuccess) {
                onlinePlayers.clear()
                if (null != event.presidents && event.presidents.isNotEmpty()) {
                    onlinePlayers.addAll(event.presidents)
                    showList()
                } else {
                    showEmpty()
                }

            } else {
                ToastUtils.showToast(event.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPresidentCallback(event: RoomEvents.PresidentChangeEvent) {
        view?.run {
            if (event.isSuccess) {
                // Only a player already in the list is updated. Type 1 marks them president and
                // any other type clears the flag. The list is then re-sorted so presidents come
                // first.
                onlinePlayers.find { it.id == event.id }?.let {
                    it.isPresenter = event.type == 1
                    sortPresidents()
                    showList()
                }
            }
        }

    }

    private fun sortPresidents() {
        // sortWith is a stable sort, so players keep their relative order within the president and
        // non-president groups.
        onlinePlayers.sortWith(PresenterFirstComparator)
    }

    // Presidents first
    object PresenterFirstComparator: Comparator<RoomProtos.MemberInfo> {

        override fun compare(o1: RoomProtos.MemberInfo, o2: RoomProtos.MemberInfo): Int {
            return compareByPresenter(o1, o2)
        }

        private fun compareByPresenter(fw1: RoomProtos.MemberInfo, fw2: RoomProtos.MemberInfo):Int {
            // Two presidents or two non-presidents compare as 0, which keeps their order. A
            // president before a non-president gives -1 and the reverse gives 1.
            return if (fw1.isPresenter == fw2.isPresenter) {
                0
            } else {
                if (fw1.isPresenter) -1 else 1
            }
        }
    }

}
