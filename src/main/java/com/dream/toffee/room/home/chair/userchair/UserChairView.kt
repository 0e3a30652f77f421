/*
 * Base class for a user's seat: it asks the EffectProvider service to pick one effect from the
 * user's asset list and shows it either as an SVGA animation or as a static Glide image. When no
 * effect is found, it hides the static and first SVGA layers.
 */
package com.dream.toffee.room.home.chair.userchair

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.proto2.ProtoMessages2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dream.toffee.room.home.chair.RoomCommonChairView
import com.opensource.svgaplayer.SVGAImageView
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.effect.EffectProvider

abstract class UserChairView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoomCommonChairView(context, attrs, defStyleAttr) {

    @JvmField
    var nameView: TextView? = null

    @JvmField
    var avatarBgView: ImageView? = null

    @JvmField
    var svgaEffect: SVGAImageView? = null

    /**
     * Resolved once, when the view is constructed, through the ServiceManager registry.
     */
    private val effectService = ServiceManager.get(EffectProvider::class.java)

    /**
     * A non-empty showUrl takes precedence and plays in secondSvgaView, with force passed on to
     * showSvga. Otherwise a non-empty url loads into bgView without disk caching. An effect with
     * both fields empty returns without touching any view.
     */
    fun showEffect(assets: List<app.proto2.GameMessages.AssetItem>?, force: Boolean) {
        val effectBean = effectService.getEffect(assets, 3)

        if (effectBean != null) {
            if (!TextUtils.isEmpty(effectBean.showUrl)) {
                hideBaseViews()
                bgView?.visibility = View.GONE

                showSvga(secondSvgaView, effectBean, force)
            } else if (!TextUtils.isEmpty(effectBean.url)) {
                hideBaseViews()
                svgaView?.visibility = View.GONE

                bgView?.let {
                    it.visibility = View.VISIBLE
                    Glide.with(it.context).load(effectBean.url).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(it)
                }
            }
            return
        }

        // Reached only when getEffect returns null.
        bgView?.visibility = View.GONE
        svgaView?.visibility = View.GONE
    }

}
