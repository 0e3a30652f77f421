/*
 * Provides an MVP layout, inflated from a layout resource, whose presenter forwards award events
 * to it. When awards arrive while the layout is visible, it plays a 300 ms slide-up-and-fade
 * animation, and the animation's end listener then sets it to GONE. hideAwards stops any running
 * animation and makes the layout visible again, so later award events can animate it once more.
 * The award contents never change what is drawn. Only the visibility state links the two calls.
 */
package com.dream.toffee.egg.ui.continuous

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.proto2.ActivityProtos2
import com.dream.toffee.egg.R

class ContinuousButtonLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : com.dalvenix.core.ui.mvp.MvpLayout(context, attrs, defStyleAttr), ContinuousAwardView {

    override fun getContentViewId(): Int {
        return R.layout.cube_layout_continuous_button
    }

    fun onInit() {
    }

    override fun onResume() {

    }

    override fun onDestroy() {

    }

    /**
     * Each layout instance gets its own presenter, which receives the award events.
     */
    override fun createPresenter(): ContinuousAwardPresenter {
        return ContinuousAwardPresenter()
    }

    override fun showAwards(luckAwards: Array<ActivityProtos2.AwardItem>) {
        // Once the end listener has set the layout to GONE, further award events do nothing until
        // hideAwards makes it visible again.
        if (visibility == View.VISIBLE) {
            startAnimation(anim)
        }
    }


    override fun hideAwards() {
        clearAnimation()
        // Visibility is set after clearing the animation, so a GONE from the cleared animation's
        // end listener cannot override it.
        visibility = View.VISIBLE
    }

    /**
     * Builds a new AnimationSet on every read, so each showAwards gets a fresh set and listener.
     * The set moves the layout from 0 to -0.3 of its own height while fading alpha from 1 to 0,
     * with both parts sharing one interpolator. For example, a 100 px tall layout rises 30 px and
     * fades out over 300 ms.
     */
    private val anim: AnimationSet
        get() {
            val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -0.3f)
            val alphaAnimation = AlphaAnimation(1f, 0f)
            val set = AnimationSet(true)
            set.addAnimation(translateAnimation)
            set.addAnimation(alphaAnimation)
            set.duration = 300
            set.repeatCount = 0 //不重复
            set.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // Without this, the layout would reappear at full opacity in its original spot
                    // once the animation ends.
                    visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            return set

        }
}
