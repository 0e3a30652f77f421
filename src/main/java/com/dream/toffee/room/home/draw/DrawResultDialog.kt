package com.dream.toffee.room.home.draw

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.proto2.RoomProtos2
import com.bumptech.glide.Glide
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.view.CircleImageView
import com.dream.toffee.widgets.view.WeakCountDownTimer
import com.dream.toffee.widgets.view.WeakCountDownTimer.TickListener
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService

/**
 * Shows one drawn player's name, id and avatar with a mm:ss countdown to the draw's end time. The
 * dialog is its own TickListener, so the timer reports ticks and the finish back to onTimerTick
 * and onTimerFinished.
 */
class DrawResultDialog(context: Context) : BaseRoomPopup(context), TickListener {

    /**
     * Holds the running timer, or null when none runs. startCountdown replaces it, and
     * initTouchListener cancels it and sets it back to null.
     */
    private var countdownTimer: WeakCountDownTimer<out TickListener>? = null
    private lateinit var timeView: TextView
    private lateinit var avatarView: CircleImageView
    private lateinit var nicknameView: TextView
    private lateinit var idTextView: TextView
    private lateinit var noButton: ImageView
    private lateinit var resultButton: ImageView

    override fun onInitView(context: Context) {
        timeView = contentLayout.findViewById(R.id.time)
        avatarView = contentLayout.findViewById(R.id.avatar)
        nicknameView = contentLayout.findViewById(R.id.nickname)
        idTextView = contentLayout.findViewById(R.id.id_text)
        noButton = contentLayout.findViewById(R.id.room_draw_no)
        resultButton = contentLayout.findViewById(R.id.room_draw_result)

        // Both buttons call luckyDrawEnd only when checkNetwork() passes: this one with 1, the
        // result button with 2. The countdown is stopped before dismissing, and dismissing only
        // happens while the popup is showing.
        noButton.setOnClickListener {
            if (checkNetwork()) {
                ServiceManager.getService(LuckyDrawService::class.java).luckyDrawEnd(1)
                if (isShowing) {
                    initTouchListener()
                    dismiss()
                }
            }
        }
        resultButton.setOnClickListener {
            if (checkNetwork()) {
                ServiceManager.getService(LuckyDrawService::class.java).luckyDrawEnd(2)
                if (isShowing) {
                    initTouchListener()
                    dismiss()
                }
            }
        }
    }

    override val layoutId: Int get() = R.layout.room_draw_result_layout

    /**
     * Every dismissal reaches luckyDrawCancel, including one that follows a luckyDrawEnd call from
     * either button.
     */
    override fun onDismissed() {
        ServiceManager.getService(LuckyDrawService::class.java).luckyDrawCancel()
    }

    /**
     * Only players[0] is displayed. With a null or empty list the labels and avatar keep their
     * previous contents, but the countdown still starts.
     */
    fun showResult(playerRes: RoomProtos2.PlayersEndTimeMessage) {
        if (playerRes.players != null && playerRes.players.isNotEmpty()) {
            nicknameView.text = playerRes.players[0].name
            // id2 is shown only when it is positive; zero or a negative value falls back to id.
            if (playerRes.players[0].id2 > 0L) {
                idTextView.text = context.resources.getString(R.string.room_draw_id, playerRes.players[0].id2)
            } else {
                idTextView.text = context.resources.getString(R.string.room_draw_id, playerRes.players[0].id)
            }
            Glide.with(context).load(ImageUrls.getCompressedImageUrl(playerRes.players[0].icon, 0))
                .into(avatarView)
        }
        // endTime is multiplied by 1000, so it is read as seconds and compared with the clock in
        // milliseconds. For example, an endTime 30 s ahead of now gives about 30000.
        val leftMillis = (playerRes.endTime * 1000) - System.currentTimeMillis()
        startCountdown(leftMillis)
    }

    /**
     * Only secondsLeft reaches the label; percent is ignored.
     */
    override fun onTimerTick(percent: Int, secondsLeft: Int) {
        updateTimeText(secondsLeft)
    }

    /**
     * At the end the timer is only released. The label keeps the last text it was given.
     */
    override fun onTimerFinished(total: Int) {
        initTouchListener()
    }

    /**
     * Pads minutes and seconds to two digits: 125 gives 02:05 and 59 gives 00:59. 6000 has three
     * minute digits and gives 100:00.
     */
    private fun updateTimeText(totalSeconds: Int) {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val minuteText = if (minutes < 10) "0$minutes" else minutes.toString()
        val secondText = if (seconds < 10) "0$seconds" else seconds.toString()
        timeView.text = "$minuteText:$secondText"
    }

    private fun startCountdown(totalMillis: Long) {
        // Any earlier timer is cancelled first, so a second showResult call does not leave two
        // timers writing to timeView.
        initTouchListener()
        countdownTimer = WeakCountDownTimer<TickListener>(totalMillis, 1000L, this)
        countdownTimer?.start()
    }

    /**
     * Does nothing when no timer is held.
     */
    private fun initTouchListener() {
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
            countdownTimer = null
        }
    }
}
