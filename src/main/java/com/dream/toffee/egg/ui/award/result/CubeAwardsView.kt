/*
 * Fills a horizontal row with one icon and one "xN" count per award, looking up each gift by its
 * id in GiftService's gift data. setData replaces the whole row, and addAwardItem skips any award
 * it cannot show.
 */
package com.dream.toffee.egg.ui.award.result

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.proto2.ActivityProtos2.AwardItem
import com.bumptech.glide.Glide
import com.dream.toffee.egg.R
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.gift.GiftService

class CubeAwardsView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.cube_v_award_result, this)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun addAwardItem(item: AwardItem) {
        // Zero or negative counts are logged as errors and get no item.
        if (item.giftNum <= 0) {
            Logger.e("CubeAwardsView", "giftNum error: " + item.toString())
            return
        }
        val itemView = LayoutInflater.from(context).inflate(R.layout.cube_v_award_result_item, this, false)
        val giftService = ServiceManager.getService(GiftService::class.java)
        // An id with no gift data ends the call silently, after the item is inflated but before it
        // is added, so that award leaves nothing in the row.
        val gift = giftService.giftDataManager.getGiftAt(item.giftId) ?: return
        Logger.d("CubeAwardView", "giftIcon: " + gift.giftIcon)
        val glide = Glide.with(BaseApp.gContext).load(gift.getGiftIcon())
        glide.into(itemView.findViewById<ImageView>(R.id.ivGift))
        val textView = itemView.findViewById<TextView>(R.id.tvGiftCount)
        textView.text = "x" + item.giftNum
        addView(itemView)
    }

    fun setData(list: Array<AwardItem>) {
        for (item in list) {
            Logger.d("CubeAwardView", "setFishKins: " + item)
        }
        // removeAllViews also drops whatever initView inflated from cube_v_award_result, and an
        // empty list leaves the row empty.
        removeAllViews()
        for (item in list) {
            addAwardItem(item)
        }
    }
}
