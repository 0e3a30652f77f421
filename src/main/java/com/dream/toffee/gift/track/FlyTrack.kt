/*
 * Defines the base view for a fly-screen track. Subclasses show one FlyScreenBean, say through
 * isShowing whether they are busy and move their top margin. When done, they call the registered
 * TrackListener's onTrackFinished.
 */
package com.dream.toffee.gift.track

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dream.toffee.common.data.FlyScreenBean

abstract class FlyTrack(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    protected var mTrackListener: TrackListener? = null

    abstract fun show(flyScreenBean: FlyScreenBean)
    abstract fun adjustTopMargin(hasTopBanner: Boolean)
    abstract fun isShowing(): Boolean

    fun setTrackListener(listener: TrackListener) {
        mTrackListener = listener
    }

    interface TrackListener {
        fun onTrackFinished()
    }
}
