/*
 * Slider verification widget: it inflates its own layout, binds three child views, and lets the
 * host reset or lock the slider.
 */
package com.dream.toffee.user.login.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dream.toffee.modules.user.R

class VerificationSeekBar : FrameLayout {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * init runs in each constructor after the superclass one, so the views are inflated and bound
     * before any method can reach the lateinit fields.
     */
    init {
        inflate(context, R.layout.user_verification_seek_bar, this)
        ButterKnife.bind(this)
    }

    @BindView(R.id.sb_progress)
    lateinit var mSeekBar: SeekBar

    @BindView(R.id.tv_result)
    lateinit var mResultTv: TextView

    @BindView(R.id.iv_seek_success)
    lateinit var mSeekBgIv: ImageView

    private var progressListener: ProgressListener? = null

    fun setProgressListener(progressListener: ProgressListener) {
        this.progressListener = progressListener
    }

    interface ProgressListener {

    }

    // Puts the slider back into its initial, unverified state
    fun reset() {
        mSeekBar.isEnabled = true
        mSeekBar.progress = 0
        mResultTv.text = context.getString(R.string.user_verification_login_label)
        mResultTv.setTextColor(ContextCompat.getColor(context, R.color.COLOR_T4))
        // Hides the success image, which reset never shows again.
        mSeekBgIv.visibility = View.GONE
    }

    /**
     * Only the inner SeekBar changes; super is not called, so this FrameLayout's own isEnabled
     * keeps its earlier value.
     */
    override fun setEnabled(enabled: Boolean) {
        mSeekBar.isEnabled = enabled
    }
}
