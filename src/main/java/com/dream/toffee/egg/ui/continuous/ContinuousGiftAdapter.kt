/*
 * Binds GiftItem wrappers, each holding an AwardItem or null, into the result grid's cells. A
 * filled cell looks up the gift by its giftId through the gift service, loads the gift's small
 * animation URL into the image and shows the count as "X" followed by the number. An empty cell,
 * whether from a null item or a null award, shows the default gift icon and an invisible "X0"
 * count. Each view type gets the same GiftViewHolder, so binding can cast without checking the
 * type.
 */
package com.dream.toffee.egg.ui.continuous

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.proto2.ActivityProtos2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dream.toffee.egg.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.gift.GiftService as IGiftService
class ContinuousGiftAdapter(context: Context) : BaseRecyclerAdapter<ContinuousGiftAdapter.GiftItem, RecyclerView.ViewHolder>(context) {

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        /**
         * The view type i is ignored, because there is only one holder type.
         */
        return createGiftViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createItemViewHolder only ever returns a GiftViewHolder.
        bindGift(viewHolder as GiftViewHolder, i)
    }


    fun createGiftViewHolder(parent: ViewGroup, i: Int): GiftViewHolder {
        // With a null parent, the layout_ attributes on the item's root in the XML are not
        // applied.
        val contentView = View.inflate(mContext, R.layout.cube_item_continuous_cube_gift, null)
        return GiftViewHolder(contentView)
    }

    fun bindGift(holder: GiftViewHolder, i: Int) {
        val item = getItem(i)
        // A missing item and a null award both fall to the empty-slot branch.
        val award = item?.award
        if (award != null) {
            val giftDataManager = SC.get(IGiftService::class.java)
                    .giftDataManager
            // If the id has no gift data, giftItem is null and null is passed to load, while the
            // count is still shown.
            val giftItem = giftDataManager.getGiftAt(award.giftId)
            // Loading uses the application context, so the load is tied to the app's lifecycle
            // rather than this view's. NONE skips the disk cache, so images are fetched again once
            // they leave memory.
            Glide.with(BaseApp.gContext)
                    .load(giftItem?.smallAnimUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.itemView.findViewById(R.id.ivGift) as ImageView)
            val giftCountTv = holder.itemView.findViewById(R.id.tvGiftCount) as TextView
            // For example, a giftNum of 5 shows "X5".
            giftCountTv.text = "X" + award.giftNum
            giftCountTv.visibility = View.VISIBLE
        } else {
            (holder.itemView.findViewById(R.id.ivGift) as ImageView)
                    .setImageResource(R.drawable.magic_ic_default_gift)
            val giftCountTv = holder.itemView.findViewById(R.id.tvGiftCount) as TextView
            giftCountTv.text = "X0"
            // INVISIBLE rather than GONE keeps the count's space, so empty cells keep the same
            // height as filled ones.
            giftCountTv.visibility = View.INVISIBLE
        }
    }

    /**
     * Wraps one grid slot, where a null award marks an empty placeholder, such as the padding
     * slots the result panel adds up to nine.
     */
    class GiftItem(award: ActivityProtos2.AwardItem?) {
        private val _mAward = award

        val award: ActivityProtos2.AwardItem?
            get() {
                return _mAward
            }
    }
}
