/*
 * A frame view for one side of a duel. It reads a contentGravity attribute to decide whether it is
 * the left or right card, inflates its item layout, and mirrors the margins and background to
 * match that side. setPlayerInfo fills in the avatar, the shortened name and the score.
 * setResultBackground later swaps the background and moves the children down by fixed dp offsets.
 * The order in init matters, because the layout step reads the side chosen from the attributes.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.duet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.common.util.TextLengthUtil
import com.dalvenix.core.util.DensityUtil
import kotlinx.android.synthetic.main.plugin_pk_v_duet_item.view.*
import proto.game.nano.GameExt

class PkDuetItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True for the left card. It is decided in readAttributes and read only in setupLayout.
     */
    private var isLeft = true

    init {
        readAttributes(context, attrs, defStyleAttr)
        setupLayout(context, attrs, defStyleAttr)
    }

    private fun setupLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        inflate(context, R.layout.plugin_pk_v_duet_item, this)

        // Left cards get a 10dp right margin on the avatar, name and score, and right cards get
        // the same margin on the left. The casts need the children to sit directly in a
        // FrameLayout.
        if (isLeft) {
            (ivAvatar.layoutParams as FrameLayout.LayoutParams).rightMargin = DensityUtil.dip2px(context, 10f)
            (tvPlayerName.layoutParams as FrameLayout.LayoutParams).rightMargin = DensityUtil.dip2px(context, 10f)
            (layoutPlayerScope.layoutParams as FrameLayout.LayoutParams).rightMargin = DensityUtil.dip2px(context, 10f)
            layoutContentContainer.setBackgroundResource(R.drawable.plugin_pk_bg_duet_item_left)

        } else {
            (ivAvatar.layoutParams as FrameLayout.LayoutParams).leftMargin = DensityUtil.dip2px(context, 10f)
            (tvPlayerName.layoutParams as FrameLayout.LayoutParams).leftMargin = DensityUtil.dip2px(context, 10f)
            (layoutPlayerScope.layoutParams as FrameLayout.LayoutParams).leftMargin = DensityUtil.dip2px(context, 10f)
            layoutContentContainer.setBackgroundResource(R.drawable.plugin_pk_bg_duet_item_right)
        }


    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        val typeArray = context?.obtainStyledAttributes(
            attrs, R.styleable.PkDuetItemView,
            defStyleAttr, 0
        )
        // Defaults to right when no attribute array is obtained. A contentGravity of 0, which is
        // also what an unset attribute gives, means left, and any other value means right.
        isLeft = false
        typeArray?.let {
            val gravity = it.getInt(R.styleable.PkDuetItemView_contentGravity, 0)
            isLeft = gravity == 0
        }
        // The array is recycled only after the value has been read from it.
        typeArray?.recycle()
    }

    fun setPlayerInfo(player: GameExt.PkChairPlayer?) {
        player?.let {
            ivAvatar.setAvatarPath(it.header)
            // The nickname is shortened by TextLengthUtil.ellipsize with a limit of 6. A null
            // player leaves every child unchanged.
            tvPlayerName.text = TextLengthUtil.ellipsize(it.nickName, 6)
            tvPkScope.text = "${it.score}"
        }
    }

    fun setResultBackground(backgroundRes: Int) {
        layoutContentContainer.setBackgroundResource(backgroundRes)
        // The result drawable needs the content moved down: the avatar to 23dp, the name to 79dp
        // and the score to 105dp from the top, each converted to pixels for the current screen
        // density.
        ivAvatar.setTopMarginPX(DensityUtil.dip2px(context, 23f))
        tvPlayerName.setTopMarginPX(DensityUtil.dip2px(context, 79f))
        layoutPlayerScope.setTopMarginPX(DensityUtil.dip2px(context, 105f))
    }

    /**
     * Needs FrameLayout params. A child with any other params type throws a ClassCastException.
     */
    private fun View.setTopMarginPX(topMargin: Int) {
        (this.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
    }
}
