package com.dream.toffee.gift.track

import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch so the scroll view cannot be scrolled by hand.
 */
object TouchConsumer : View.OnTouchListener {
    /**
     * Returning true consumes the event, so the view never scrolls by touch.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
