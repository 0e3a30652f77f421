/*
 * Drives the member list: reloadUsers and loadMoreUsers ask the room's notice callback to fetch
 * members, and the results return as RoomEvents that are passed to the view on the main thread.
 * RefreshMembers replaces the list and AppendMembers extends it, in both cases only while a view
 * is attached. An IdPairHolder event triggers a reload when it names a member of the current room.
 */
package com.dream.toffee.room.user

import com.dream.toffee.room.common.RoomPresenter
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import com.galdador.xhx.serviceapi.user.model.UserModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomUserPresenter : RoomPresenter<RoomUserView>() {

    /**
     * The first load is a full reload, the same as a pull-to-refresh.
     */
    public override fun onUserListReady() {
        reloadUsers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifyGoodAccount(holder: UserModels.IdPairHolder?) {
        if (holder != null) {
            if (getView() != null && getView() != null) {
                val roomSession = ServiceManager.getService(RoomContext::class.java).roomSession
                val roomSetting = roomSession.roomSetting
                val users = roomSetting.members
                if (users != null && users.size > 0) {
                    // The loop keeps going after a match, so each member entry with that id
                    // triggers its own refreshUserList call.
                    for (i in 0 until users.size) {
                        if (users[i] != null && users[i]!!.id == holder.playerId) {
                            val roomBasicMgr = ServiceManager.getService(RoomContext::class.java).roomBasicMgr
                            roomBasicMgr.noticeCallback.refreshUserList()
                        }
                    }
                }
            }
        }
    }

    fun reloadUsers() {
        val roomBasicMgr = ServiceManager.getService(RoomContext::class.java).roomBasicMgr
        roomBasicMgr.noticeCallback.refreshUserList()
    }

    fun loadMoreUsers() {
        val roomBasicMgr = ServiceManager.getService(RoomContext::class.java).roomBasicMgr
        roomBasicMgr.noticeCallback.loadMoreUserList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getList(RefreshMembers: RoomEvents.RefreshMembers?) {
        // A null users list is ignored, but an empty one still reaches refreshUsers.
        if (RefreshMembers != null && getView() != null && RefreshMembers.users != null) {
            getView()!!.refreshUsers(RefreshMembers.users, RefreshMembers.count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getList(users: RoomEvents.AppendMembers?) {
        // Empty pages are dropped here, so appendUsers receives only non-empty lists from this
        // path.
        if (users != null && getView() != null && users.users != null && users.users.size > 0) {
            getView()!!.appendUsers(users.users, users.count)
        }
    }
}
