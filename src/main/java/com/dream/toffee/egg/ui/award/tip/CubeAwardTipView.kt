/*
 * Shows the pool tip panel and hides it when awards are won. showTip passes the pool's awards to
 * cubeAwardKindView. showAwards fades the panel up and out, and the animation's end listener sets
 * it GONE. resetTip stops any running animation and makes the panel visible again for the next
 * round.
 */
package com.dream.toffee.egg.ui.award.tip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import app.proto2.ActivityProtos2.AwardItem
import app.proto2.ActivityProtos2.LuckPool
import com.dream.toffee.egg.R
import com.dalvenix.core.ui.mvp.MvpLinearLayout
import com.dalvenix.core.ui.mvp.MvpPresenter
import kotlinx.android.synthetic.main.cube_v_award_tip.view.*

class CubeAwardTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MvpLinearLayout(context, attrs, defStyleAttr), AwardTipView {
    protected fun createPresenter(): AwardTipPresenter? {
        return AwardTipPresenter()
    }

    override fun getPresenter(): MvpPresenter<*>? {
        return createPresenter()
    }

    override fun initView() {}
    override fun getContentViewId(): Int {
        return R.layout.cube_v_award_tip
    }

    override fun initLayout() {
        orientation = LinearLayout.VERTICAL
    }

    override fun initData() {}
    override fun showTip(pool: LuckPool?) {
        // A null pool or a null award list leaves the current row unchanged.
        if (pool != null) {
            val luckAwards = pool.luckAwards
            if (luckAwards != null) {
                cubeAwardKindView.setData(luckAwards)
            }
        }
    }

    override fun showAwards(luckAwards: Array<AwardItem>) {
        // Only a visible tip is animated, so a tip that is already GONE stays hidden without a
        // second fade.
        if (visibility == View.VISIBLE) {
            startAnimation(anim)
        }
    }

    override fun resetTip() {
        // Clearing first stops any fade still in progress before the panel is shown again.
        clearAnimation()
        visibility = View.VISIBLE
    }

    private val anim: AnimationSet
        private get() {
            // Y moves from 0 to 0.3 of the view's own height upward, so a 200 px tall tip rises 60
            // px while alpha drops from 1 to 0 over 300 ms.
            val transform = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.3f)
            val alpha = AlphaAnimation(1f, 0f)
            val animSet = AnimationSet(true)
            animSet.addAnimation(transform)
            animSet.addAnimation(alpha)
            animSet.setDuration(300)
            animSet.setRepeatCount(0)
            animSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            return animSet
        }
}
