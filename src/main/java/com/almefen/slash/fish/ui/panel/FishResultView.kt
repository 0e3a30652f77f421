/*
 * Shows the outcome of a fishing action in a centred layout inflated from fish_v_fish_result.
 * showResult picks one of three displays: a catch with the fish name and won ball count, an empty
 * not-caught state, or a round summary that shows only the fish icon. Fish name and icon are
 * looked up in FishViewApi using the result id as a string. Three seconds after any result, the
 * view posts a NoDataEvent, which FishPanelPresenter handles by hiding this view and requesting
 * fresh panel data.
 */
package com.almefen.slash.fish.ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.almefen.slash.fish.R
import com.almefen.slash.fish.api.FishViewApi
import com.almefen.slash.fish.event.FishEvents
import proto.game.nano.GameExt

class FishResultView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : RelativeLayout(context, attributeSet, i) {
    
    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.fish_v_fish_result, this)
        gravity = Gravity.CENTER
    }

    /**
     * The same view is reused across results, so each display sets the visibility of the title,
     * ball count, tip and background views itself.
     */
    private fun showCatchResult(fishResultRes: GameExt.FishResultRes) {
        val fishData = ServiceManager.getService(FishViewApi::class.java).getFishInfo(fishResultRes.result.toString())
        val textView = this.findViewById<TextView>(R.id.tvFishResultTitle)
        textView.visibility = View.VISIBLE
        textView.text = "恭喜钓中${fishData?.fishName}"
        val textView2 = this.findViewById<TextView>(R.id.tvFishBallCount)
        textView2.visibility = View.VISIBLE
        textView2.text = "获得${fishResultRes.winNum}个鱼丸"
        this.findViewById<TextView>(R.id.tvNotCatchFishTip).visibility = View.GONE
        Glide.with(BaseApp.gContext).load(ImageUrls.getSizedImageUrl(fishData?.fishIcon, 4)).into(this.findViewById<ImageView>(R.id.ivCatchFish))
        this.findViewById<ImageView>(R.id.ivFishBg).visibility = View.VISIBLE
    }

    private fun showNotCaught() {
        this.findViewById<TextView>(R.id.tvFishResultTitle).visibility = View.GONE
        this.findViewById<TextView>(R.id.tvFishBallCount).visibility = View.GONE
        this.findViewById<TextView>(R.id.tvNotCatchFishTip).visibility = View.VISIBLE
        this.findViewById<ImageView>(R.id.ivCatchFish).setImageResource(R.drawable.fish_ic_empty_data)
        this.findViewById<ImageView>(R.id.ivFishBg).visibility = View.GONE
    }

    private fun showRoundCatch(fishResultRes: GameExt.FishResultRes) {
        val textView = this.findViewById<TextView>(R.id.tvFishResultTitle)
        textView.visibility = View.VISIBLE
        textView.text = "本轮渔获"
        this.findViewById<TextView>(R.id.tvFishBallCount).visibility = View.GONE
        this.findViewById<TextView>(R.id.tvNotCatchFishTip).visibility = View.GONE

        Glide.with(BaseApp.gContext).load(ImageUrls.getSizedImageUrl(ServiceManager.getService(FishViewApi::class.java).getFishInfo(fishResultRes.result.toString())?.fishIcon, 4)).into(this.findViewById<ImageView>(R.id.ivCatchFish))
        this.findViewById<ImageView>(R.id.ivFishBg).visibility = View.VISIBLE
    }

    /**
     * When isFishing is true, winNum decides between a catch and the empty state. When it is
     * false, the round summary is shown whatever winNum is; for example, winNum 0 with isFishing
     * false still shows the round catch.
     */
    fun showResult(fishResultRes: GameExt.FishResultRes, isFishing: Boolean) {
        if (isFishing) {
            if (fishResultRes.winNum > 0) {
                showCatchResult(fishResultRes)
            } else {
                showNotCaught()
            }
        } else {
            showRoundCatch(fishResultRes)
        }
        // Each call schedules one more hide event after 3000 ms. The task is a singleton object,
        // so it holds no reference to this view.
        postDelayed(DelayedHideTask, 3000)
    }

    // Posts the event that hides this result view again
    private object DelayedHideTask : Runnable {
        override fun run() {
            EventBus.post(FishEvents.NoDataEvent())
        }
    }
}
