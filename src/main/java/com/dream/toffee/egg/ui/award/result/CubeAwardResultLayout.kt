/*
 * Hosts the award result panel, which the presenter it creates drives through showAwards and
 * hideAwards. showAwards waits 300 ms, makes the panel visible, fills the awards row, and runs an
 * entrance animation on the row and on the title image. hideAwards hides the panel at once and
 * stops both animations.
 */
package com.dream.toffee.egg.ui.award.result

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import app.proto2.ActivityProtos2.AwardItem
import com.dream.toffee.egg.R
import com.dalvenix.core.ui.mvp.MvpLinearLayout
import com.dalvenix.core.ui.mvp.MvpPresenter
import kotlinx.android.synthetic.main.cube_layout_award_result.view.*

class CubeAwardResultLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MvpLinearLayout(context, attrs, defStyleAttr), AwardResultView {
    protected fun createPresenter(): AwardResultPresenter? {
        return AwardResultPresenter()
    }

    // Each call builds a fresh AwardResultPresenter through createPresenter.
    override fun getPresenter(): MvpPresenter<*>? {
        return createPresenter()
    }

    override fun initView() {}
    override fun getContentViewId(): Int {
        return R.layout.cube_layout_award_result
    }

    override fun initLayout() {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    override fun initData() {}
    override fun showAwards(luckAwards: Array<AwardItem>) {
        // The 300 ms delay matches the tip view's 300 ms fade-out, which the same LuckAwardsBean
        // event type starts.
        postDelayed({
            visibility = View.VISIBLE
            cubeAwardResultView.setData(luckAwards)
            // Each read of anim builds a new AnimationSet, so the row and the title each get their
            // own instance.
            cubeAwardResultView.startAnimation(anim)
            ivCubeAwardResultTitle.startAnimation(anim)
        }, 300)
    }

    override fun hideAwards() {
        visibility = View.GONE
        cubeAwardResultView.clearAnimation()
        ivCubeAwardResultTitle.clearAnimation()
    }

    private val anim: AnimationSet
        private get() {
            // Y moves from 0.3 of the view's own height below its place back to 0, so a 100 px
            // tall view starts 30 px low and slides up while alpha goes from 0 to 1 over 800 ms.
            val transform = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0f)
            val alpha = AlphaAnimation(0f, 1f)
            val animSet = AnimationSet(true)
            animSet.addAnimation(transform)
            animSet.addAnimation(alpha)
            animSet.setDuration(800)
            animSet.setRepeatCount(0)
            animSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            return animSet
        }
}
