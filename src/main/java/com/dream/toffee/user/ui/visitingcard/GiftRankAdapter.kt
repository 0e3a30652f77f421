/*
 * Binds gift-ranking items to list rows, and a tap on a row opens a gift ranking screen.
 * createItemViewHolder inflates each row and its ViewHolder finds the icon and rank views through
 * ButterKnife. onBindViewHolder then fills those views from mDataList and attaches a listener
 * holding that item.
 */
package com.dream.toffee.user.ui.visitingcard

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalsarel.image2.ImageLoaderProvider
import com.galdador.xhx.serviceapi.app.ImageUrls
import app.proto2.ProtoMessages2.GiftRankItem

internal class GiftRankAdapter protected constructor() : BaseRecyclerAdapter<GiftRankItem, GiftRankAdapter.ViewHolder>(null) {

    override fun createItemViewHolder(viewGroup: ViewGroup?, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup?.context)
                .inflate(R.layout.user_item_gift_rank, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mDataList[position]
        // The rank number is placed into the user_gift_rank_top string resource, so the text
        // around the number comes from resources.
        viewHolder.mRankTv.text = viewHolder.mRankTv.context.getString(R.string.user_gift_rank_top, item.ranking)
        // The icon path is made into a full URL before loading, and gift_flower is passed as the
        // default drawable.
        ImageLoaderProvider.getInstance().displayImage(viewHolder.mRankIv, ImageUrls.getFullUrl(item.giftIcon), R.drawable.gift_flower)
        // A new listener on each bind keeps the tap tied to the item now shown in a recycled row.
        viewHolder.itemView.setOnClickListener(RankGiftClickListener(item))
    }

    internal class RankGiftClickListener(private val giftItem: GiftRankItem) : View.OnClickListener {
        override fun onClick(v: View) {
            // giftId goes through Int to text, so 12 becomes "12"; a Long outside the Int range
            // wraps first.
            ARouter.getInstance().build("/hall/RankGiftSecondLevelActivity")
                    .withString("giftid", giftItem.giftId.toInt().toString())
                    .withString("giftname", giftItem.giftName)
                    .navigation()
        }
    }

    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.user_visiting_gift_iv)
        lateinit var mRankIv: ImageView

        @BindView(R.id.user_visiting_gift_rank_tv)
        lateinit var mRankTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
