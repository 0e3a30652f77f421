/*
 * Shows a luck pool's awards as a horizontal row of gift icons with "xN" counts, resolving each
 * award's gift id through GiftService's gift data. setData clears the row, then adds one item for
 * each award that has a positive count and a configured gift.
 */
package com.dream.toffee.egg.ui.award.tip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.proto2.ActivityProtos2.AwardItem
import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide
import com.dream.toffee.egg.R
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.gift.data.GiftsBean

class CubeAwardKindView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        View.inflate(getContext(), R.layout.cube_view_award, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    private fun addKindItem(item: AwardItem) {
        // Non-positive counts are skipped without a log, whereas CubeAwardsView logs them as
        // errors.
        if (item.giftNum <= 0) {
            return
        }
        val itemView = LayoutInflater.from(getContext()).inflate(R.layout.cube_view_award_kind_item, this, false)
        val giftService = ServiceManager.getService(GiftService::class.java)
        val gift: GiftsBean? = giftService.giftDataManager.getGiftAt(item.giftId)
        // An unknown gift id logs a warning and the inflated item is dropped, so the row can hold
        // fewer items than the list.
        if (gift == null) {
            Logger.w("CubeAwardView", "gift:" + item.giftId + " is not config!")
        } else {
            Logger.d("CubeAwardView", "giftIcon: " + gift.giftIcon)
            val glide: DrawableTypeRequest<String> = Glide.with(BaseApp.gContext).load(gift.getGiftIcon())
            glide.into(itemView.findViewById<ImageView>(R.id.ivAwardPic))
            val numView: TextView = itemView.findViewById<TextView>(R.id.tvAwardCount)
            numView.setText("x" + item.giftNum)
            addView(itemView)
        }
    }

    fun setData(list: Array<AwardItem>) {
        Logger.d("CubeAwardView", "setFishKins: " + list)
        // Clearing first stops repeated pool updates from stacking items; it also removes what
        // initView inflated from cube_view_award.
        removeAllViews()
        for (item in list) {
            addKindItem(item)
        }
    }
}
