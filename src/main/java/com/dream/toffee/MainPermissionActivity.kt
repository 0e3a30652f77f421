/*
 * Startup screen that shows the app icon and a notice with two clickable spans opening the
 * protocol page. Back presses are ignored, so the button is the only way out; it stores a
 * preference flag, sets result 33 and finishes.
 */
package com.dream.toffee

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.lansabex.utils.ActivityStatusBar
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.baseview.SupportActivity
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.PreferenceUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MainPermissionActivity : SupportActivity() {

    /**
     * Set to this in onCreate and used by the span click handlers to navigate.
     */
    lateinit var context: Context

    companion object

    @BindView(R.id.main_permission_ic)
    lateinit var ic: ImageView

    @BindView(R.id.main_permission_tip)
    lateinit var tip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.common_activity_main_permission)
        ButterKnife.bind(this)
        ActivityStatusBar.setDrakStatusBar(this)
        // Runs after ButterKnife.bind because it writes to the bound ic and tip views.
        showProtocolTip()
    }

    private fun showProtocolTip() {

        // Loads the launcher icon center-cropped, with all corners rounded by 12 dp.
        Glide.with(this).load(R.mipmap.ic_launcher).asBitmap()
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(this),
                        RoundedCornersTransformation(this, DensityUtil.dp2px(this, 12f), 0, RoundedCornersTransformation.CornerType.ALL)).into(ic)

        val text = SpannableStringBuilder(getString(R.string.common_main_permission_tip))

        // Spans are fixed character ranges in the string resource, so the resource text must keep
        // its link words at these positions. This one covers characters 4 through 9 (end exclusive
        // at 10) and opens the protocol page with user 0.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 0).greenChannel().navigation(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drops the default link underline and uses COLOR_T9; the second span does the
                // same.
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_T9)
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Covers characters 11 through 16 and opens the same page with user 1.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 1).greenChannel().navigation(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_T9)
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tip.text = text
        // LinkMovementMethod is what lets the spans receive taps.
        tip.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onBackPressedSupport() {
        // 点击物理返回键无效
    }

    @OnClick(R.id.main_permission_btn)
    fun onclick() {
        // Stores permission_page as true, then hands result code 33 to the activity that started
        // this one.
        PreferenceUtil.getInstance(this).putBoolean("permission_page", true)
        setResult(33)
        finish()
    }
}
