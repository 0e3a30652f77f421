/*
 * Keeps the room's current presidents for the settings screen, filled from room service replies
 * that arrive as EventBus events on the main thread. requestPresidents asks for the full list, and
 * removePresident sends a change request of type 2. A successful removal drops that member from
 * the local list without fetching again. Any type 1 reply makes the presenter request the whole
 * list again.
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

class PresidentsPresenter : MvpPresenter<PresidentView>() {

    private val presidents = ArrayList<RoomProtos.MemberInfo>()

    fun getPresidents(): ArrayList<RoomProtos.MemberInfo> {
        return presidents
    }

    fun requestPresidents() {
        SC.get(IRoomService::class.java).roomBasicMgr.messageCallback.getPresidentList()
    }

    fun removePresident(id: Long) {
        // Type 2 is the removal code that setPresidentCallback checks for.
        SC.get(IRoomService::class.java).roomBasicMgr.messageCallback.setPresident(id, 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPresidentsCallBack(event: RoomEvents.PresidentsEvent) {
        view?.run {
            if (event.isSuccess) {
                // Cleared before refilling so the list holds only the latest reply. A failed reply
                // leaves the old list in place.
                presidents.clear()
                if (null != event.presidents && event.presidents.isNotEmpty()) {
                    presidents.addAll(event.presidents)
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
            // type 2 removes a president, type 1 adds one
            if (2 == event.type) {
                if (event.isSuccess) {
                    // filter builds a new list first, so the shared list is not changed while it
                    // is being iterated.
                    val toMutableList = presidents.filter { it.id != event.id }
                    presidents.clear()
                    presidents.addAll(toMutableList)
                    if (presidents.isEmpty()) {
                        showEmpty()
                    } else {
                        showList()
                    }
                }
            } else if(1 == event.type) {
                // The list is fetched again on any type 1 reply, whether it succeeded or not.
                requestPresidents()
            }
        }
    }


}
