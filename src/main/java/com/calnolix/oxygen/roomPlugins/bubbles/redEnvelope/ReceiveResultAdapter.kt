/*
 * Fills each row of a RecyclerView with one GrabRecord: the player's avatar, name, grab time and
 * gold amount. createItemViewHolder inflates the row and builds a ViewHolder, whose init binds the
 * views. onBindViewHolder then reads the record at the row position from mDataList and writes it
 * into those views.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.proto2.RedEnvelopeProto.GrabRecord
import butterknife.BindView
import butterknife.ButterKnife
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalsarel.image2.ImageLoaderProvider
import com.dalsarel.util.DateUtils
import com.galdador.xhx.serviceapi.app.ImageUrls

class ReceiveResultAdapter(context: Context) : BaseRecyclerAdapter<GrabRecord, RecyclerView.ViewHolder>(context) {
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val root = inflater.inflate(R.layout.bubble_item_receive_result, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Smart-casts to the nested ViewHolder, so binding a holder of any other type throws
        // ClassCastException.
        holder as ViewHolder
        val item = mDataList[pos]
        ImageLoaderProvider.getInstance().load(holder.mHeadIv, ImageUrls.getCompressedImageUrl(item.player.icon, 1), R.drawable.skin_ic_square_light_placeholder)
        holder.mNameTv.text = item.player.name
        // Shows month, day, hour and minute only, with no year.
        holder.mReceiveTimeTv.text = DateUtils.formatTime(item.createAt, "MM-dd HH:mm")
        holder.mMoneyTev.text = item.gold.toString()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.bubble_item_head_iv)
        lateinit var mHeadIv: ImageView

        @BindView(R.id.bubble_item_user_name_tv)
        lateinit var mNameTv: TextView

        @BindView(R.id.bubble_item_receive_time_tv)
        lateinit var mReceiveTimeTv: TextView

        @BindView(R.id.bubble_item_money_tv)
        lateinit var mMoneyTev: TextView

        init {
            // Fills the annotated lateinit fields, which onBindViewHolder then reads.
            ButterKnife.bind(this, itemView)
        }
    }
}
