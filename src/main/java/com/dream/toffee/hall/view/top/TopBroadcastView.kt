/*
 * Shows a headline banner at the top of the hall and hides it after the headline's showTime
 * seconds. showBroadcast fills the child views from the message, seeds remainingSeconds and starts
 * a once-per-second tick through TopBroadcastHandler, which calls back into countDown. countDown
 * decrements the counter, writes it back into the headline and re-posts the tick. When the counter
 * reaches zero, the banner hides and the chain stops. Only one tick message is queued at a time,
 * so a broadcast that arrives mid-count reuses the running chain.
 */
package com.dream.toffee.hall.view.top

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dream.toffee.common.LevelIcons
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.modules.hall.R
import com.dalsarel.util.DateUtils

import app.proto2.RoomProtos2.HeadlineMessage

class TopBroadcastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    private var currentBroadcast: HeadlineMessage? = null
    private val handler = TopBroadcastHandler(this)
    private var remainingSeconds = 0
    init {
        initView()
    }
    private fun initView() {
        View.inflate(context, R.layout.hall_v_top_broadcast, this)
    }
    fun showBroadcast(topBCFriend: HeadlineMessage) {
        // A message without a headline only hides the banner; remainingSeconds and any pending
        // tick are left as they were.
        if (topBCFriend.headline == null) {
            visibility = View.GONE
            return
        }
        currentBroadcast = topBCFriend
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTopBroadcastPrice).text = topBCFriend.headline.gold.toString()
        ImageLoader2.loadAvatar(context, topBCFriend.headline.icon, findViewById(R.id.ivSenderAvatar), false)
        findViewById<TextView>(R.id.tvSenderName).text = topBCFriend.headline.name
        findViewById<ImageView>(R.id.ivSenderWealthLevel).setImageResource(LevelIcons.getWealthLevelIcon(topBCFriend.headline.wealthLevel))
        // A wealth level of zero or below hides the level icon instead of showing the returned
        // resource.
        findViewById<ImageView>(R.id.ivSenderWealthLevel).visibility = if (topBCFriend.headline.wealthLevel > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvSenderLocation).text = topBCFriend.headline.city
        // An empty or null city falls back to a fixed placeholder label.
        if (TextUtils.isEmpty(topBCFriend.headline.city)) {
            findViewById<TextView>(R.id.tvSenderLocation).text = "月球"
        }
        findViewById<TextView>(R.id.tvContent).text = topBCFriend.headline.content
        remainingSeconds = topBCFriend.headline.showTime
        scheduleCountdown()
    }
    private fun scheduleCountdown() {
        // This guard keeps a single pending tick, so calling showBroadcast again while counting
        // just resets remainingSeconds for the existing chain.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }
    fun countDown() {
        if (remainingSeconds <= 0) {
            visibility = View.GONE
            return
        }
        remainingSeconds--
        currentBroadcast?.headline?.showTime = remainingSeconds
        // Example: with showTime 3, ticks one to three show 2, 1 and 0 seconds left, and the
        // fourth tick hides the banner without re-posting.
        findViewById<TextView>(R.id.tvTimeCountDown).text = DateUtils.formatTime(remainingSeconds.toLong(), "mm:ss")
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }
}
