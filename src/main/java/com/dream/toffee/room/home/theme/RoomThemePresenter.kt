/*
 * Backs the theme list view. It reads the current theme id from roomDecorate and reacts to
 * EventBus events on the main thread. A successful list result is kept in themes and sent to the
 * view, and a failure is shown as a toast. A theme-use change or a decorate-config result calls
 * requestThemeList, but only while a view is attached. useTheme does nothing if the id is already
 * in use, and postBuyEvent sends the buy request out as an event.
 */
package com.dream.toffee.room.home.theme

import app.proto2.RoomProtos2.DecorateId
import app.proto2.RoomProtos2.DecorateItem
import com.dream.toffee.room.common.RoomPresenter
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import com.galdador.xhx.serviceapi.score.Score
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomThemePresenter : RoomPresenter<ThemeListView>() {

    /**
     * Returns 0 when roomDecorate or its decorateId is null, which matches the default row id used
     * by the adapter.
     */
    val selectedThemeId: Long
        get() {
            val d = roomDecorate
            return d?.decorateId?.toLong() ?: 0
        }

    fun requestThemeList() {
        ServiceManager.get(RoomContext::class.java).roomBasicMgr.controlCallback.destroyRoom()
    }

    fun useTheme(decorationId: Long) {
        // Repeating the current selection only logs and skips the enterRoom call.
        if (selectedThemeId == decorationId) {
            Logger.info("RoomTheme", "currentSelectedRoomTheme: $selectedThemeId, use: $decorationId")
            return
        }
        ServiceManager.get(RoomContext::class.java).roomBasicMgr.controlCallback.enterRoom(decorationId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeGold(event: Score.Bonus) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAllRoomThemeListCallback(event: RoomEvents.AllRoomThemeListResult) {
        // Copied into a local once, so the whole handler works with the same view.
        val view = view
        view?.let {
            if (event.isSuccess) {
                val list = event.roomAllDecorateItems
                // Stores the list from the event itself and then shows it. The next successful
                // result replaces it.
                themes = list
                view.showThemes(list)
                view.showEmpty()
            } else {
                // The error toast also appears only while a view is attached.
                ToastUtils.showToast(event.errorMsg)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomThemeUseChangeEvent(event: RoomEvents.RoomThemeUseChangeEvent) {
        val view = view
        if (view != null) {
            // Nothing in the event is read; the event only triggers the call.
            requestThemeList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomThemeUseCallback(event: RoomEvents.RoomThemeUseResult) {
        val view = view
        view?.let {
            // Success produces no visible feedback here.
            if (!event.isSuccess) {
                ToastUtils.showToast(event.errorMsg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomThemeBuyCallback(event: RoomEvents.RoomThemeBuyResult) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomThemeBuyEvent(event: DecorateId) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestAllDecorateConfigCallBack(event: RoomEvents.AllDecorateConfigResult) {
        val view = view
        if (view != null) {
            requestThemeList()
        }
    }

    /** The last theme list received; empty until the list request is answered. */
    var themes: MutableList<DecorateItem> = ArrayList()
        /**
         * Only the list callback can replace it from outside reads.
         */
        private set

    /**
     * A null item is passed on unchanged inside OpenRoomThemeBuyEvent.
     */
    fun postBuyEvent(item: DecorateItem?) {
        EventBus.post(RoomEvents.OpenRoomThemeBuyEvent(item))
    }


}
