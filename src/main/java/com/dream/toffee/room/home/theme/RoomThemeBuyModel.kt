/*
 * buyTheme passes the decoration id and index unchanged to the room control callback's switchRoom.
 * It does not touch any view.
 */
package com.dream.toffee.room.home.theme

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.room.RoomContext

class RoomThemeBuyModel : MvpPresenter<Any>() {
    fun buyTheme(decorationId: Long, index: Long) {
        ServiceManager.get(RoomContext::class.java).roomBasicMgr.controlCallback.switchRoom(decorationId, index)
    }
}
