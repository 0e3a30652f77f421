/*
 * Extends GradientDrawable so its solid or gradient fill and its stroke are given as
 * ColorStateLists and resolved against the drawable state. The setters store the lists and apply
 * them at once, and onStateChange repeats that whenever the state changes. onBoundsChange can
 * optionally set the corner radius to half the shorter side.
 */
package com.qualara.dynuwa.view

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.annotation.FloatRange

/**
 * Gradient drawable whose solid, gradient and stroke colors follow the drawable state.
 */
class ThemedGradientDrawable(orientation: Orientation, @ColorInt colors: IntArray?) :
    GradientDrawable(orientation, colors) {


    private var solidColor: ColorStateList? = null
    private var startColor: ColorStateList? = null
    private var centerColor: ColorStateList? = null
    private var endColor: ColorStateList? = null
    private var strokeColor: ColorStateList? = null
    private var strokeWidth: Float = 0.toFloat()
    /**
     * When true, radii passed to updateCornerRadii are skipped, and onBoundsChange sets the radius
     * instead.
     */
    private var radiusAdjustBounds: Boolean = false


    fun setSolidColor(color: ColorStateList?) {
        solidColor = color
        updateColors()
    }

    fun setGradientColors(
        startColor: ColorStateList?, centerColor: ColorStateList?,
        endColor: ColorStateList?
    ) {
        this.startColor = startColor
        this.centerColor = centerColor
        this.endColor = endColor
        updateColors()
    }

    fun setThemedStroke(@FloatRange(from = 0.0, to = Double.MAX_VALUE) strokeWidth: Float, strokeColor: ColorStateList?) {
        this.strokeWidth = strokeWidth
        this.strokeColor = strokeColor
        updateStroke()
    }

    /**
     * The flag is stored even when false. With true, the current corners stay until the next
     * bounds change.
     */
    fun updateCornerRadii(radiusAdjustBounds: Boolean, radii: FloatArray?) {
        this.radiusAdjustBounds = radiusAdjustBounds
        if (!this.radiusAdjustBounds) {
            setCornerRadii(radii)
        }
    }

    private fun resolveColor(color: ColorStateList?): Int {

        // Null lists and states without a matching colour both resolve to 0, which is fully
        // transparent.
        return if (color == null ) 0 else color.getColorForState(state, 0)
    }

    private fun updateColors() {
        // A solid colour wins over gradient colours. Gradients apply only when both the start and
        // end colours are set.
        if (solidColor != null) {
            // From API 21, GradientDrawable accepts the ColorStateList itself. Earlier releases
            // get the colour resolved for the current state.
            if (isLollipop) {
                setColor(solidColor)
            } else {
                setColor(resolveColor(solidColor))
            }
        } else if (startColor != null && endColor != null) {
            // With a centre colour the array holds start, centre and end; without one it holds
            // start and end.
            val colorCount = if (centerColor != null) 3 else 2
            val resolvedColors = IntArray(colorCount)
            resolvedColors[0] = resolveColor(startColor)
            if (centerColor != null) {
                resolvedColors[1] = resolveColor(centerColor)
                resolvedColors[2] = resolveColor(endColor)
            } else {
                resolvedColors[1] = resolveColor(endColor)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setColors(resolvedColors)
            } else {
                // Below API 16 setColors is unavailable, so only the start colour is drawn, as a
                // solid fill.
                setColor(resolvedColors[0])
            }
        }
    }

    private fun updateStroke() {
        if (strokeColor != null && strokeWidth > 0) {
            if (isLollipop) {
                // The width is truncated, so 1.5f draws a 1-pixel stroke.
                setStroke(strokeWidth.toInt(), strokeColor)
            } else {
                setStroke(strokeWidth.toInt(), resolveColor(strokeColor))
            }
        }
    }

    private val isLollipop: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    override fun onStateChange(stateSet: IntArray?): Boolean {
        var handled = super.onStateChange(stateSet)
        // Re-applies the stroke and colours so the pre-API-21 resolved colours follow the new
        // state. Returning true reports the drawable as changed so it is redrawn.
        if (strokeColor != null || solidColor != null || startColor != null) {
            updateStroke()
            updateColors()
            handled = true
        }
        return handled
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        if (bounds != null && radiusAdjustBounds) {
            // For 200x80 bounds this gives a radius of 40, which fully rounds the short ends.
            setCornerRadius(Math.min(bounds.width() / 2f, bounds.height() / 2f))
        }
    }
}
