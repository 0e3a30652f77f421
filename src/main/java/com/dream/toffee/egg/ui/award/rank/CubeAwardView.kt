/*
 * Shows a horizontal row with one icon-and-count cell per award item. setData clears the row, then
 * adds cells one by one, looking each gift id up in the gift service's data manager. An item whose
 * gift isn't found gets an error log and no cell, so the row can end up with fewer cells than the
 * array has items.
 */
package com.dream.toffee.egg.ui.award.rank

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.proto2.ActivityProtos2.AwardItem
import com.bumptech.glide.Glide
import com.dream.toffee.egg.R
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.gift.GiftService as IGiftService
class CubeAwardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr) {
    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.cube_view_award, this)
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * The cell is inflated unattached and added only after the lookup succeeds, so a missing gift
     * never leaves an empty cell.
     */
    private fun addAwardItem(award: AwardItem) {
        val view = LayoutInflater.from(context).inflate(R.layout.cube_view_award_item, this, false)
        val giftService = SC.get<IGiftService>(IGiftService::class.java!!)
        val bean = giftService.giftDataManager.getGiftAt(award.giftId)
        if (bean == null) {
            Logger.e(TAG, "gift:" + award.giftId + " is not config!")
            return
        }
        Logger.d(TAG, "giftIcon: " + bean!!.giftIcon)
        // Glide is bound to the application context, so loads are not cancelled with the hosting
        // activity's lifecycle.
        Glide.with(BaseApp.gContext)
                .load(bean!!.giftIcon)
                .into(view.findViewById<ImageView>(R.id.ivAwardPic))
        val name = view.findViewById<TextView>(R.id.tvAwardCount)
        // For example, a giftNum of 3 shows "x3".
        name.text = "x" + award.giftNum
        addView(view)
    }

    /**
     * An empty array leaves the row with no children.
     */
    fun setData(list: Array<AwardItem>) {
        Logger.d(TAG, "setFishKins: $list")
        removeAllViews()
        for (award in list) {
            addAwardItem(award)
        }
    }

    companion object {
        private val TAG = "CubeAwardView"
    }
}
