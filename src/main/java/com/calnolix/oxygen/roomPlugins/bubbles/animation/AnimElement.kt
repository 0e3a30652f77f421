/*
 * Contract ElementSurfaceView drives: sizing, per-frame drawing, touch handling, and dropping
 * elements that are no longer active.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent

interface AnimElement {
    fun onSizeChanged(w: Int, h: Int)

    fun draw(canvas: Canvas, paint: Paint)

    fun onTouchEvent(event: MotionEvent?): Boolean

    fun isActive(): Boolean
}
