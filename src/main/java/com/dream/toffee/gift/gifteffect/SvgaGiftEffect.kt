/*
 * Shows an SVGA animation for a gift as a view that implements GiftEffect. attachTo sizes the host
 * container to fill its parent and adds this view to it. setLoadListener picks the animation id,
 * resolves it through the gift service to a local file and hands a stream of it to SVGAParser.
 * When parsing completes, the listener is told first and the animation then plays one loop.
 * Duration and box countdown come straight from the bean, and destroy stops playback and removes
 * the view.
 */
package com.dream.toffee.gift.gifteffect

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.FileUtil2
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean
import com.galdador.xhx.serviceapi.user.UserComponent
import java.io.FileInputStream

class SvgaGiftEffect(context: Context?, private val animBean: GiftAnimBean) : SVGAImageView(context), GiftEffect {

    init {
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = false
    }

    override fun attachTo(content: ViewGroup) {
        val topMargin = if (animBean.giftId == 106) 0 else 0
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lp.setMargins(0, 0, 0, 0)
        // Replaces the container's own layout params so the container fills its parent with no
        // margins.
        content.layoutParams = lp

        content.addView(this)
        // Layout params exist only after addView, because the parent creates them there; the cast
        // needs the container to produce FrameLayout params, or it throws ClassCastException.
        val lp2 = layoutParams as FrameLayout.LayoutParams
        lp2.setMargins(0, topMargin, 0, 0)
    }

    override fun setLoadListener(listener: GiftEffect.LoadListener?) {
        Logger.info("RoomGiftSVGAAnimation","RoomGiftSVGAAnimation start")
        var giftId = animBean.giftId
        // Gem animations sent by the current user play the box animation
        if (animBean.isGemAnim && animBean.senderId == ServiceManager.get(UserComponent::class.java).userSession.asset.id) {
            giftId = animBean.boxId
        }
        // The path is opened below as a local file, so a missing or unreadable file throws
        // FileNotFoundException, lands in the catch block, and the listener is never called.
        val bigAnimUrl = ServiceManager.get(GiftService::class.java).giftDataManager.getGiftAnimPath(giftId)

        val parser = SVGAParser(context)
        try {
            val fileInputStream = FileInputStream(bigAnimUrl)
            val fileName = FileUtil2.getFileName(bigAnimUrl)
            parser.parse(fileInputStream, fileName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The listener hears about the load before the video item is set and playback
                    // starts.
                    listener?.onLoaded()
                    setVideoItem(videoItem)
                    setFillMode(SVGAImageView.FillMode.Backward)
                    // One loop, so the effect plays once per load.
                    loops = 1
                    startAnimation()
                }

                override fun onError() {
                }

            }, true)
        } catch (e: Exception) {
            Logger.error("RoomGiftSVGAAnimation",e.message)
            e.printStackTrace()
        }
        // Logs the bean's giftId, not the box id that may have replaced it above.
        Logger.info("RoomGiftSVGAAnimation", "StartBigAnim gift id = ${animBean.giftId} bigAnimUrl= $bigAnimUrl")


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
    }

    override fun getAnimBean(): GiftAnimBean {
        return animBean
    }

    /**
     * Because of the parent check, calling this twice or before attachTo only stops the animation.
     */
    fun detach() {
        stopAnimation()
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

}
