/*
 * Shows up to three avatars as overlapping squares in a row. The init block inflates
 * common_v_three_profile into this frame, so every later findViewById call finds the three avatar
 * views. onMeasure places each visible child by its slot index. The setRankPlayers overloads fill
 * the slots from an array and hide slots past its end.
 */
package com.dream.toffee.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.group.proto.RoomProtos
import app.proto2.ProtoMessages2
import com.dream.toffee.R
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.widgets.view.CircleImageView
import com.dalvenix.core.log.Logger

class ThreeProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.common_v_three_profile, this)
    }

    /**
     * Width ignores widthMeasureSpec: each visible child is measured as a square whose side is the
     * given height, and the view is exactly as wide as the rightmost child's right edge.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // INVISIBLE and GONE children are neither measured nor counted in the width.
            if (child.visibility == View.VISIBLE) {
                val layoutParams = child.layoutParams as FrameLayout.LayoutParams
                // The slot comes from contentDescription parsed as an integer; if it is missing or
                // not a number, the error is logged and the child's position is used.
                var index = i
                try {
                    index = child.contentDescription.toString().toInt()
                } catch (e: Exception) {
                    Logger.e("ThreeProfileView", e.message)
                }
                // Integer math runs left to right. With height 60, slot 1 gets 60/6*5 = 50 and
                // slot 2 gets 100, so each avatar overlaps the previous one by a sixth and the
                // width is 160. With height 100, slot 1 gets 16*5 = 80.
                layoutParams.leftMargin = index * parentHeight / 6 * 5
                width = maxOf(width, layoutParams.leftMargin + parentHeight);
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec),
                                View.MeasureSpec.EXACTLY))
            }
        }
        setMeasuredDimension(width, View.MeasureSpec.getSize(heightMeasureSpec))
    }

    /**
     * An empty array leaves the avatars as they were; otherwise the first avatar is shown, and the
     * second and third only when the array has more than one or two entries.
     */
    fun setRankPlayers(roomTopRankRes: Array<ProtoMessages2.RoomPlayer>){
        if (!roomTopRankRes.isEmpty()){
            if (roomTopRankRes.isNotEmpty()) {
                findViewById<CircleImageView>(R.id.firstPlayerAvatar).apply {
                    visibility = View.VISIBLE
                    ImageLoader2.loadAvatar(context, roomTopRankRes[0].icon, this, false)
                }
            } else {
                findViewById<CircleImageView>(R.id.firstPlayerAvatar).apply {
                    visibility = View.GONE
                }
            }
            if (roomTopRankRes.size > 1) {
                val path = roomTopRankRes[1].icon
                findViewById<CircleImageView>(R.id.secondPlayerAvatar).apply {
                    visibility = View.VISIBLE
                    ImageLoader2.loadAvatar(context, path, this, false)
                }
            } else {
                findViewById<CircleImageView>(R.id.secondPlayerAvatar).apply {
                    visibility = View.GONE
                }
            }
            if (roomTopRankRes.size > 2) {
                val path = roomTopRankRes[2].icon
                findViewById<CircleImageView>(R.id.thirdPlayerAvatar).apply {
                    visibility = View.VISIBLE
                    ImageLoader2.loadAvatar(context, path, this, false)
                }
            } else {
                findViewById<CircleImageView>(R.id.thirdPlayerAvatar).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null array leaves the avatars untouched, but an empty one hides all three; slot i shows
     * this[i].icon only when size exceeds i.
     */
    fun setRankPlayers(chairInfos: Array<RoomProtos.ChairInfo>?){
        chairInfos?.apply {
            if (isNotEmpty()) {
                val path = this[0].icon
                findViewById<CircleImageView>(R.id.firstPlayerAvatar).apply {
                    visibility = View.VISIBLE
                    ImageLoader2.loadAvatar(context, path, this, false)
                }
            } else {
                findViewById<CircleImageView>(R.id.firstPlayerAvatar).apply {
                    visibility = View.GONE
                }
            }
            if (size > 1) {
                val path = this[1].icon
                findViewById<CircleImageView>(R.id.secondPlayerAvatar).apply {
                    visibility = View.VISIBLE
                    ImageLoader2.loadAvatar(context, path, this, false)
                }
            } else {
                findViewById<CircleImageView>(R.id.secondPlayerAvatar).apply {
                    visibility = View.GONE
                }
            }
            if (size > 2) {
                val path = this[2].icon
                findViewById<CircleImageView>(R.id.thirdPlayerAvatar).apply {
                    visibility = View.VISIBLE
                    ImageLoader2.loadAvatar(context, path, this, false)
                }
            } else {
                findViewById<CircleImageView>(R.id.thirdPlayerAvatar).apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
