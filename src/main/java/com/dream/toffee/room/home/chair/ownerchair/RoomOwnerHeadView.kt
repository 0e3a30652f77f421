/*
 * Shows the room owner's seat: it inflates its own layout, binds the widgets that the inherited
 * chair logic in RoomCommonChairView drives, and loads the owner's avatar through Glide with a
 * round border. updateChairEffect decides between an animated SVGA layer and a static image for
 * the seat effect, and resetChairViews clears every effect layer at once.
 */
package com.dream.toffee.room.home.chair.ownerchair

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.proto2.ProtoMessages2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.home.chair.RoomCommonChairView
import com.dalsarel.util.CircleBorderTransform
import com.opensource.svgaplayer.SVGAImageView
import com.dalvenix.core.log.Logger
import com.galdador.xhx.serviceapi.app.ImageUrls

class RoomOwnerHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoomCommonChairView(context, attrs, defStyleAttr) {

    @JvmField
    var ownerBgImage: ImageView? = null

    @JvmField
    var pcAssistFlag: ImageView? = null

    init {
        // Attaching to this view makes the layout's children searchable by findViewById, so this
        // must run before any of the lookups below.
        LayoutInflater.from(context).inflate(R.layout.room_head_view, this, true)

        // These assignments fill fields inherited from RoomCommonChairView, so the base class's
        // helpers such as hideBaseViews, showSvga and loadSvga act on this layout's widgets.
        rippleBackground = findViewById(R.id.civ_owner_bg_ring)

        infoView = findViewById(R.id.room_head_week_star)
        avatarView = findViewById(R.id.room_head_winner)
        badgeView = findViewById(R.id.room_head_angel)
        bgView = findViewById(R.id.room_owner_effect)

        svgaView = findViewById(R.id.svga_show_url)
        secondSvgaView = findViewById(R.id.svga_bg_url)

        placeholderView = findViewById(R.id.room_head_520love)
        iconView = findViewById(R.id.civ_owner_img_room)
        decorView = findViewById(R.id.iv_ban_mic_flag)
        emojiView = findViewById(R.id.view_emoji)

        flagView = findViewById(R.id.ivMicGameFlag)
        ringView = findViewById(R.id.ivDareGameSelected)
        ownerBgImage = findViewById(R.id.civ_owner_img_bg)
        pcAssistFlag = findViewById(R.id.iv_pc_assist_flag)
        mIsCheckHasPlayerSetMagicWand = false

        // Runs last, after svgaView and secondSvgaView have been assigned.
        bindSvgaCallback()
    }

    /**
     * A null or empty url loads the bundled dark round head; otherwise the compressed variant of
     * the url loads, with the light round head shown while loading and on failure.
     */
    fun setOwnerAvatar(url: String?) {
        iconView?.apply {
            if (url.isNullOrEmpty()) {
                Glide.with(context)
                    .load(R.drawable.skin_ic_default_round_dark_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .transform(CircleBorderTransform())
                    .into(this)
            } else {
                val glideRequestManager = Glide.with(context)
                val imgUrl = ImageUrls.getCompressedImageUrl(url, 2)
                glideRequestManager
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.skin_ic_default_round_light_head)
                    .error(R.drawable.skin_ic_default_round_light_head)
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .transform(CircleBorderTransform())
                    .into(this)
            }
        }
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE; it does nothing while decorView is null.
     */
    fun setBanMicVisibility(visibility: Int) {
        decorView?.visibility = visibility
    }

    /**
     * The owner seat answers true unconditionally to the base class's check before playing an
     * SVGA.
     */
    override fun canPlaySvga(): Boolean {
        return true
    }

    fun updateChairEffect(
        assetsBean: app.proto2.GameMessages.ItemId?,
        canLoadSvga: Boolean,
        force: Boolean
    ) {
        Logger.log("RoomOwnerHeadView", "updateChairEffect")
        // 特效里有背景和动效icon，优先显示背景
        assetsBean ?: return
        // With force, a non-empty bgUrl wins and plays in secondSvgaView; otherwise a non-empty
        // url is shown as a static image. If both are empty, no view changes.
        if (force) {
            when {
                !TextUtils.isEmpty(assetsBean.bgUrl) -> {
                    bgView?.visibility = View.GONE
                    showSvga(secondSvgaView, assetsBean, canLoadSvga)
                }
                !TextUtils.isEmpty(assetsBean.url) -> {
                    secondSvgaView?.visibility = View.GONE
                    svgaView?.visibility = View.GONE

                    // Both SVGA layers are hidden first so that only the static image remains
                    // visible.
                    bgView?.let {
                        it.visibility = View.VISIBLE
                        val glideRequestManager = Glide.with(it.context)
                        glideRequestManager
                            .load(assetsBean.url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(it)
                    }
                }
            }
        } else {
            // Without force, only bgUrl is considered, and it plays in svgaView rather than
            // secondSvgaView. For example, bgUrl "" with force false falls through to
            // resetChairViews, even when url is set.
            when {
                !TextUtils.isEmpty(assetsBean.bgUrl) -> {
                    bgView?.visibility = View.GONE
                    showSvgaBg(svgaView, assetsBean)
                }
                else -> {
                    resetChairViews()
                }
            }
        }
    }

    private fun showSvgaBg(view: SVGAImageView?, assetsBean: app.proto2.GameMessages.ItemId) {
        loadSvga(assetsBean.bgUrl, view, 1, true)
    }

    /**
     * Hides the base views and both SVGA layers, then stops any running animation; the static
     * bgView is left as it is.
     */
    override fun resetChairViews() {
        hideBaseViews()
        secondSvgaView?.visibility = View.GONE
        svgaView?.visibility = View.GONE
        cancelSvga()
    }
}
