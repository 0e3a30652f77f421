/*
 * Shows an HTML gift animation in a transparent WebView that implements GiftEffect. attachTo fills
 * the container and pushes the view down 250 px, except for gift 106. setLoadListener resolves the
 * animation path the same way the SVGA effect does, loads it as a file URL and reports onLoaded
 * when the page finishes. Touches are ignored so they reach the views underneath, and destroy
 * removes the view before it releases the WebView.
 */
package com.dream.toffee.gift.gifteffect

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean
import com.galdador.xhx.serviceapi.user.UserComponent

class WebGiftEffect(context: Context?, private val animBean: GiftAnimBean) : WebView(context), GiftEffect {
    init {
        settings.javaScriptEnabled = true
        //Get Rid Of WebView Background
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without handling the event lets touches fall through to the views behind
        // the animation.
        return false
    }

    override fun attachTo(content: ViewGroup) {
        // Gift 106 fills the container from the top, and every other gift starts 250 px lower.
        val topMargin = if (animBean.giftId == 106) 0 else 250
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lp.setMargins(0, 0, 0, 0)
        content.layoutParams = lp

        content.addView(this)
        val lp2 = layoutParams as FrameLayout.LayoutParams
        lp2.setMargins(0, topMargin, 0, 0)
    }

    override fun setLoadListener(listener: GiftEffect.LoadListener?) {
        var giftId = animBean.giftId
        // Gem animations sent by the current user play the box animation
        if (animBean.isGemAnim && animBean.senderId == ServiceManager.get(UserComponent::class.java).userSession.asset.id) {
            giftId = animBean.boxId
        }
        var bigAnimUrl = ServiceManager.get(GiftService::class.java).giftDataManager.getGiftAnimPath(giftId)
        loadUrl("file://$bigAnimUrl")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Fires on every finished page load, so a page that navigates or redirects can
                // notify the listener more than once.
                listener?.onLoaded()
            }
        }
        Logger.info("RoomGiftHtmlAnimation", "StartBigAnim gift id = ${animBean.giftId} bigAnimUrl= $bigAnimUrl")

    }

    override fun getDuration(): Long {
        return animBean.duration
    }

    override fun getBoxCountDown(): Int {
        return animBean.boxCountDown
    }

    override fun getView(): View {
        return this
    }

    override fun destroy() {
        detach()
        // The WebView is taken out of its parent before WebView.destroy, which Android expects of
        // a view being destroyed.
        super.destroy()
    }

    override fun getAnimBean(): GiftAnimBean {
        return animBean
    }

    /**
     * Only removes the view; the WebView stays usable until destroy() is called.
     */
    fun detach() {
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

}
