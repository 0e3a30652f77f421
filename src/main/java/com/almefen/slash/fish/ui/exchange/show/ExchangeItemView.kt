/*
 * Renders one exchangeable gift as a tile. The constructors inflate the item layout and fetch the
 * gift data manager, and onFinishInflate then binds the child views. setData stores the item,
 * records its gift id in flag and calls refresh. refresh fills in the name, price, icon and badges
 * and applies the selected or normal styling. Touching the tile plays a bounce on the icon without
 * consuming the touch.
 */
package com.almefen.slash.fish.ui.exchange.show

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalsarel.ContextProvider
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.gift.GiftDataManager
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.gift.data.GiftsBean
import com.almefen.slash.fish.R

class ExchangeItemView : RelativeLayout {
    private var iconImage: ImageView? = null
    private var specialImage: ImageView? = null
    private var priceText: TextView? = null
    private var nameText: TextView? = null
    private var limitImage: ImageView? = null
    private var roomLayout: RelativeLayout? = null
    private var giftService: GiftService? = null
    private var giftDataManager: GiftDataManager?=null
    private var gift:GiftsBean? = null
    private var exchangeItem:ExchangeItem? = null
    /**
     * Gift id of the last item passed to setData, or -1 before any item is set; only this class
     * can change it.
     */
    var flag = -1
        private set

    companion object {}

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    /**
     * The item and its gift are dereferenced with !!, so a null item throws. refresh needs the
     * views bound in onFinishInflate, so call this only after the view has been inflated.
     */
    fun setData(item: ExchangeItem?) {
        this.exchangeItem = item
        gift = exchangeItem!!.gift
        flag = gift!!.giftId
        refresh()
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.fish_exchange_item_view, this)
        giftService = ServiceManager.get(GiftService::class.java)
        giftDataManager = giftService?.giftDataManager
    }

    private fun bindViews() {
        nameText = findViewById(R.id.tv_gift_name)
        priceText = findViewById(R.id.tv_gift_prices)
        iconImage = findViewById(R.id.iv_imgGiftItem)
        specialImage = findViewById(R.id.iv_special_gift)
        roomLayout = findViewById(R.id.room_view)
        limitImage = findViewById(R.id.iv_limit_gift)
        // Returning false leaves the touch unconsumed, so click handling further down still
        // receives it while the icon animates.
        roomLayout?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                playIconAnimation()
                return false
            }

        })
    }

    private fun refresh() {
        nameText!!.text = gift!!.name
        priceText!!.visibility=View.VISIBLE
        priceText!!.text = "${exchangeItem?.price}鱼丸"
        var sizedImageUrl = gift!!.giftIcon
        Glide.with(ContextProvider.getContext()).load(sizedImageUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iconImage)
        Logger.debug("ExchangeItemView", "gift path = %s", sizedImageUrl)
        // The special badge shows only when the data manager returns gift info for this id with
        // argument 1; otherwise it is hidden.
        val temp = giftDataManager!!.getGiftInfo(gift!!.getGiftId(), 1)
        if (temp == null) {
            specialImage!!.visibility = View.GONE
        } else {
            specialImage!!.visibility = View.VISIBLE
        }
        // The mark is hidden first because setData can run again on the same view; without this
        // reset, a mark from an earlier gift would stay visible on a gift that has none.
        limitImage!!.visibility = GONE
        val activtMarkUrl = gift!!.activtMarkUrl
        if (!TextUtils.isEmpty(activtMarkUrl)) {
            limitImage!!.visibility = View.VISIBLE
            Glide.with(ContextProvider.getContext()).load(activtMarkUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(limitImage)
        }
        // Selected tiles get the highlight background and COLOR_BT2 text, and other tiles get a
        // transparent background and white text, so each refresh overwrites whichever styling was
        // there before.
        if (exchangeItem!!.selected) {
            roomLayout!!.setBackgroundResource(R.drawable.fish_exchange_item)
            nameText!!.setTextColor(this.resources.getColor(R.color.COLOR_BT2))
            priceText!!.setTextColor(this.resources.getColor(R.color.COLOR_BT2))
        } else {
            roomLayout!!.setBackgroundResource(R.color.transparent)
            nameText!!.setTextColor(Color.WHITE)
            priceText!!.setTextColor(Color.WHITE)
        }

    }

    private fun playIconAnimation() {
        createScaleAnimator(iconImage).start()
    }

    /**
     * The keyframes scale both axes from 1.0 to 0.8 to 0.5, overshoot to 1.2, then settle through
     * 0.9 back to 1.0, spread over 500 ms.
     */
    fun createScaleAnimator(view: View?): ObjectAnimator {
        val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("ScaleX", 1.0f, 0.8f, 0.5f, 1.2f, 0.9f, 1.0f),
            PropertyValuesHolder.ofFloat("ScaleY", 1.0f, 0.8f, 0.5f, 1.2f, 0.9f, 1.0f)
        )
        val duration: Long = 500
        animator.duration = duration
        return animator
    }
}
