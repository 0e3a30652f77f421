/*
 * Shows a list of red-envelope grab records, one row for each entry in the adapter's data list.
 * Every row is inflated from the receive layout and filled through ReceiveViewHolder. The
 * bubbleType given to the constructor decides whether the gold line shows the gold received or the
 * total gold sent. Tapping a row's avatar posts a room-enter event on EventBus for that record's
 * player.
 */
package com.dream.toffee.room.bubbles.details

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.BindView
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dream.toffee.widgets.view.CircleImageView
import com.dalsarel.util.DateUtils
import com.dalvenix.core.EventBus
import app.proto2.RedEnvelopeProto

class BubbleRecordAdapter(context: Context, private val bubbleType: Int) : BaseRecyclerAdapter<RedEnvelopeProto.GrabRecord, RecyclerView.ViewHolder>(context) {

    /**
     * The view type argument is ignored, so every row becomes a ReceiveViewHolder, which is what
     * the cast in onBindViewHolder depends on.
     */
    override fun createItemViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(group?.context).inflate(R.layout.bubble_item_record_receive, group, false)
        return ReceiveViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val record = mDataList[i]
        val vh = holder as ReceiveViewHolder
        ImageLoader2.loadLightAvatar(vh.mHeadIv.context, record.player.icon, vh.mHeadIv, true)
        vh.mNameTv.text = record.player.name
        // createAt is formatted as month-day hour:minute, so the year is not shown.
        vh.mTimeTv.text = DateUtils.formatTime(record.createAt, "MM-dd HH:mm")
        // Type 2 shows the gold received, other types the total gold sent
        if (bubbleType == 2) {
            vh.mGoldTv.text = vh.itemView.context.getString(R.string.bubble_record_receive_gold, record.gold)
        } else {
            vh.mGoldTv.text = vh.itemView.context.getString(R.string.bubble_record_send_gold, record.goldTotal)
        }
        // A fresh listener is set on every bind and captures the current record, so a recycled row
        // reports the player it now shows rather than an earlier one.
        vh.mHeadIv.setOnClickListener(PlayerClickListener(record))
    }


    /**
     * The fields are bound by ButterKnife in init, so they are ready as soon as the holder is
     * built; reading a lateinit field before binding throws.
     */
    class ReceiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.bubble_item_head_iv)
        lateinit var mHeadIv: CircleImageView
        @BindView(R.id.bubble_item_name_tv)
        lateinit var mNameTv: TextView
        @BindView(R.id.bubble_item_time_tv)
        lateinit var mTimeTv: TextView
        @BindView(R.id.bubble_item_gold_tv)
        lateinit var mGoldTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Unlike ReceiveViewHolder, this constructor does not call ButterKnife.bind, so whoever
     * creates one must bind its fields before they are read.
     */
    class SendViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.bubble_item_head_iv)
        lateinit var mHeadIv: CircleImageView
        @BindView(R.id.bubble_item_name_tv)
        lateinit var mNameTv: TextView
        @BindView(R.id.bubble_item_time_tv)
        lateinit var mTimeTv: TextView
        @BindView(R.id.bubble_item_total_gold_tv)
        lateinit var mTotalGoldTv: TextView
        @BindView(R.id.bubble_item_return_gold_ll)
        lateinit var mReturnGoldLl: LinearLayout
        @BindView(R.id.bubble_item_return_gold_tv)
        lateinit var mReturnGoldTv: TextView
    }

    private class PlayerClickListener(private val record: RedEnvelopeProto.GrabRecord) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The player id comes from the record captured when the row was bound.
            EventBus.post(RoomEnterTypes.RoomEnterEvent(record.player.playerId, true))
        }
    }
}
