/*
 * Shown after sign-up: it displays the participant count and a countdown to the draw end, with
 * buttons to start or cancel the draw through the lucky draw service. bindData turns the end time
 * into a remaining duration and starts a WeakCountDownTimer with this popup as its tick listener.
 * At most one timer is held, because each start cancels the previous timer.
 */
package com.dream.toffee.room.home.draw

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.proto2.RoomProtos2
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.view.WeakCountDownTimer
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService

class DrawConfirmSuccessPopup(context: Context) : BaseRoomPopup(context), WeakCountDownTimer.TickListener {

    private var startDrawButton: ImageView? = null
    private var numberTv: TextView? = null
    private var timeTv: TextView? = null
    private var weakCountDownTimer: WeakCountDownTimer<DrawConfirmSuccessPopup>? = null
    private var cancelButton: ImageView? = null

    override val layoutId: Int
        get() = R.layout.draw_confirm_success_layout

    override fun onInitView(context: Context) {
        startDrawButton = contentLayout.findViewById<View>(R.id.start_draw) as ImageView?
        startDrawButton!!.setOnClickListener {
            // Both action buttons need the network; without it the toast shows and the popup stays
            // open.
            if (checkNetwork()) {
                ServiceManager.getService(LuckyDrawService::class.java).luckyDrawMakeResult()
                if (isShowing) {
                    dismiss()
                }
            }
        }

        numberTv = contentLayout.findViewById<View>(R.id.number) as TextView?
        timeTv = contentLayout.findViewById<View>(R.id.time) as TextView?
        cancelButton = contentLayout.findViewById<View>(R.id.room_draw_cancel) as ImageView?
        cancelButton!!.setOnClickListener {
            if (checkNetwork()) {
                ServiceManager.getService(LuckyDrawService::class.java).luckyDrawCancel()
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    fun bindData(data: RoomProtos2.ParticipatorCountMessage) {
        numberTv?.text = context.resources.getString(R.string.room_draw_people_num, data.participatorCount)
        // endTime is taken as seconds and scaled to milliseconds: an end of now plus 90 s gives
        // about 90000 ms remaining.
        val endTime = data.endTime * 1000 - System.currentTimeMillis()
        startCountDown(endTime)
    }

    private fun startCountDown(l: Long) {
        // Calling bindData again replaces the running timer instead of adding a second one.
        cancelCountDown()
        // Ticks every 1000 ms over the remaining duration.
        weakCountDownTimer = WeakCountDownTimer(l, 1000L, this)
        weakCountDownTimer?.start()
    }

    override fun onTimerTick(tag: Int, millisUntilFinished: Int) {
        updateTimeText(millisUntilFinished)
    }

    override fun onTimerFinished(tag: Int) {
        // Drops the finished timer so a later bindData starts fresh.
        cancelCountDown()
    }

    // Shows the remaining seconds as mm:ss
    private fun updateTimeText(millisUntilFinished: Int) {
        // The value is split as whole seconds: 125 gives min 2 and sec 5, shown as 02:05.
        val min = millisUntilFinished / 60
        val sec = millisUntilFinished % 60
        timeTv!!.text = (if (min < 10) "0$min" else "$min") + ":" + if (sec < 10) "0$sec" else "$sec"
    }

    private fun cancelCountDown() {
        weakCountDownTimer?.cancel()
        weakCountDownTimer = null
    }

    override fun onDismissed() {}
}
