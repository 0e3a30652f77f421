/*
 * Routes lucky-draw room events to the matching popup or chat tip, holding one popup and at most
 * one pending event at a time. Events reach handleEvent from a LuckyDrawEventListener created in
 * register. Each event either updates the open confirm-success popup or replaces the current
 * popup. While no activity is bound, the event waits in currentEvent until bindActivity replays it
 * through dispatchEvent. unregister tears down the listener, the popup and any pending event.
 */
package com.dream.toffee.room.luckydraw

import android.app.Activity
import android.view.Gravity
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.home.draw.BaseRoomPopup
import com.dream.toffee.room.home.draw.DrawConfirmPopup
import com.dream.toffee.room.home.draw.DrawConfirmSuccessPopup
import com.dream.toffee.room.home.draw.DrawResultDialog
import com.dream.toffee.room.home.draw.DrawSettingDialog
import com.dream.toffee.room.home.draw.DrawWinnerDialog
import com.dream.toffee.room.home.draw.DrawingDialog
import com.dream.toffee.room.home.draw.NoResultPopup
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import app.proto2.RoomProtos2

/**
 * 房间内抽奖总管理器[currentEvent]/[activity]/ [popup]上下文配置
 */
class LuckyDrawManager : LuckyDrawCallback {

    companion object {
        /**
         * Created lazily on the first read through the getter, and non-null from then on.
         */
        private var sInstance: LuckyDrawManager? = null
            get() {
                if (field == null) {
                    field = LuckyDrawManager()
                }
                return field
            }

        @JvmStatic
        val INSTANCE: LuckyDrawManager
            /**
             * The !! cannot fail, because the sInstance getter always fills the field before
             * returning it.
             */
            @JvmName("getInstance") get() = sInstance!!
    }

    /**
     * The popup currently shown; reset to null by its dismiss listener or by dismissPopup.
     */
    private var popup: BaseRoomPopup? = null
    /**
     * The event waiting to be shown. It is kept while no activity is bound and cleared once a
     * popup is shown or the cancel tip is posted.
     */
    private var currentEvent: RoomEvents.LuckyDrawEvent? = null
    private var activity: Activity? = null
    private var eventListener: LuckyDrawEventListener? = null

    /**
     * Guards register and unregister so the listener is created and released only once per cycle.
     */
    private var registered: Boolean = false

    /**
     * Unless the open popup takes the event itself, the old popup is closed and the new event
     * becomes pending before dispatch, so at most one draw popup is visible.
     */
    override fun handleEvent(event: RoomEvents.LuckyDrawEvent) {
        if (!dispatchToPopup(event)) {
            dismissPopup()
            currentEvent = event
            dispatchEvent()
        }
    }

    /**
     * True only when a DrawConfirmSuccessPopup is open and the event is a CountEvent; the count is
     * then rebound in place instead of rebuilding the popup.
     */
    private fun dispatchToPopup(v: RoomEvents.LuckyDrawEvent) =
        when (popup) {
            is DrawConfirmSuccessPopup -> {
                if (v is RoomEvents.CountEvent) {
                    (popup as DrawConfirmSuccessPopup).bindData(v.response)
                    true
                } else false
            }
            else -> false
        }

    private fun showStagePop() {
        activity?.let {
            popup = DrawSettingDialog(it)
            showPopup()
        }
    }

    private fun showMakeResult(makeResult: RoomProtos2.PlayersEndTimeMessage) {
        activity?.let {
            popup = DrawResultDialog(it).apply {
                showResult(makeResult)
            }
            showPopup()
        }
    }

    private fun showParticipatorPop() {
        activity?.let {
            popup = DrawingDialog(it)
            showPopup()
        }
    }

    private fun showCancelledTip() {
        activity?.let {
            // A cancellation produces no popup, only a chat tip through the room's talk callback.
            ServiceManager.get(RoomContext::class.java).roomBasicMgr.apply {
                talkCallback.onTalkTip(it.resources.getString(R.string.room_owner_cancle_draw))
            }
        }
    }

    private fun showWinnerResult(winnerResult: RoomProtos2.WinnersMessage) {
        activity?.let { act ->
            val winner = winnerResult.winners
            // A null or empty winners list falls through to the no-result branch.
            if (winner?.isNotEmpty() == true) {
                popup = DrawWinnerDialog(act).apply {
                    showWinnerData(winnerResult)
                }
                showPopup()
                // The tip uses the first winner's name, plus id2 when it is positive and id
                // otherwise. For example, id2 = 0 and id = 12345 gives 12345.
                winner[0].id2.let {
                    val string = act.resources.getString(R.string.room_draw_result_tips)
                    ServiceManager.get(RoomContext::class.java).roomBasicMgr.talkCallback.onTalkTip(
                        String.format(
                            string,
                            winner[0].name,
                            if (it > 0) it.toInt() else winner[0].id.toInt()
                        )
                    )
                }
            } else {
                popup = NoResultPopup(act)
                showPopup()
                ServiceManager.get(RoomContext::class.java).roomBasicMgr.apply {
                    talkCallback.onTalkTip(act.resources.getString(R.string.room_draw_no_result_tips))
                }
            }
        }
    }

    private fun showSignUpPop() {
        activity?.let {
            popup = DrawConfirmPopup(it)
            showPopup()
        }
    }

    private fun showCountPop(countResult: RoomProtos2.ParticipatorCountMessage) {
        activity?.let {
            popup = DrawConfirmSuccessPopup(it).apply {
                bindData(countResult)
            }
            showPopup()
        }
    }

    /**
     * Without a decor view nothing is shown, and currentEvent stays pending.
     */
    private fun showPopup() {
        val view = popup?.decorView
        if (view != null) {
            // A dismiss started from the popup itself clears the reference, so dispatchToPopup no
            // longer matches it.
            popup?.setOnDismissListener { popup = null }
            popup?.showAtLocation(view, Gravity.CENTER, 0, 0)
            currentEvent = null
        }
    }

    private fun dispatchEvent() {
        // Both must be present; otherwise the event stays in currentEvent for a later
        // bindActivity.
        if (activity != null && currentEvent != null) {
            when (currentEvent) {
                is RoomEvents.MakeResultEvent -> {
                    val makeResult = (currentEvent as RoomEvents.MakeResultEvent).response
                    showMakeResult(makeResult)
                }
                is RoomEvents.ParticipatorEvent -> {
                    showParticipatorPop()
                }
                is RoomEvents.CancelledEvent -> {
                    showCancelledTip()
                    // Cleared here because showCancelledTip does not go through showPopup.
                    currentEvent = null
                }
                is RoomEvents.WinnerEvent -> {
                    val winnerResult = (currentEvent as RoomEvents.WinnerEvent).response
                    showWinnerResult(winnerResult)
                }
                is RoomEvents.SignUpEvent -> {
                    showSignUpPop()
                }
                is RoomEvents.CountEvent -> {
                    val countResult = (currentEvent as RoomEvents.CountEvent).response
                    showCountPop(countResult)
                }
                is RoomEvents.StageEvent -> {
                    showStagePop()
                }
            }
        }
    }

    private fun dismissPopup() {
        popup?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        popup = null
    }

    /**
     * Registers first, then replays any event that arrived while no activity was bound.
     */
    fun bindActivity(act: Activity) {
        register()
        activity = act
        dispatchEvent()
    }

    /**
     * Clears the activity only when it is the bound one, so a newer activity is kept; the open
     * popup is left alone.
     */
    fun unbindActivity(act: Activity) {
        if (activity == act) {
            activity = null
        }
    }

    /**
     * Clears any leftover popup before subscribing. Repeated calls, as from each bindActivity, do
     * nothing.
     */
    fun register() {
        if (!registered) {
            dismissPopup()
            eventListener = LuckyDrawEventListener(this)
            registered = true
        }
    }

    /**
     * Clears the flag, closes the popup, stops delivery and drops the pending event, so nothing is
     * replayed after a later register.
     */
    fun unregister() {
        if (registered) {
            registered = false
            dismissPopup()
            eventListener?.release()
            eventListener = null
            currentEvent = null
        }
    }

}
