/*
 * Draws a background that is either a solid color or a two- or three-stop gradient, with an
 * optional stroke, and takes every color from a ColorStateList. The setters store the lists in
 * fields and then push them into the underlying GradientDrawable. On Lollipop and later the solid
 * and stroke lists go in whole; otherwise, and for gradient stops on every version, each list is
 * resolved against the current state, and onStateChange repeats the push so resolved colors follow
 * the state. Corners come either from a radii array or, when the adjust-bounds flag is set, from
 * the bounds.
 */
package com.dream.toffee.widgets.button

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.annotation.FloatRange
import kotlin.math.min

/**
 * 渐变背景
 */
class GradientBackgroundDrawable(orientation: GradientDrawable.Orientation,
    @ColorInt colors: IntArray?) :
    GradientDrawable(orientation, colors) {

    private var solidColor: ColorStateList? = null
    private var startColor: ColorStateList? = null
    private var centerColor: ColorStateList? = null
    private var endColor: ColorStateList? = null
    private var strokeColor: ColorStateList? = null
    private var strokeWidth = 0f
    private var radiusAdjustBounds = false

    fun setSolidColor(color: ColorStateList?) {
        solidColor = color
        applyColors()
    }

    /**
     * Sets the colors used to draw the gradient; the center color is optional.
     */
    fun setGradientColors(start: ColorStateList?, center: ColorStateList?, end: ColorStateList?) {
        startColor = start
        centerColor = center
        endColor = end
        applyColors()
    }
    fun setStroke2(@FloatRange(from = 0.0, to = Double.MAX_VALUE) width: Float, color: ColorStateList?) {
        strokeWidth = width
        strokeColor = color
        applyStroke()
    }

    /**
     * When adjustBounds is true the radii are ignored and the corner radius is computed in
     * onBoundsChange instead; false with null radii clears any per-corner radii.
     */
    fun applyRadii(adjustBounds: Boolean = false, radii: FloatArray?) {
        radiusAdjustBounds = adjustBounds
        if (!radiusAdjustBounds) {
            cornerRadii = radii
        }
    }
    /**
     * Looks up the color for the drawable's current state; a null list, or a state with no match,
     * yields 0, which is fully transparent.
     */
    private fun resolveColor(colors: ColorStateList?) = colors?.getColorForState(state, 0) ?: 0

    private fun applyColors() {
        // A solid color takes precedence: gradient stops are ignored while solidColor is non-null.
        if (null != solidColor) {
            if (isLollipopOrLater()) {
                setColor(solidColor)
            } else {
                setColor(resolveColor(solidColor))
            }
        } else {
            val start = startColor
            val end = endColor
            val center = centerColor
            // A gradient needs both ends, so with only one of them set the colors are left
            // unchanged.
            if (start != null && end != null) {
                val index = if (center != null) 3 else 2
                val colors = IntArray(index)
                colors[0] = resolveColor(start)
                if (center != null) {
                    colors[1] = resolveColor(center)
                    colors[2] = resolveColor(end)
                } else {
                    colors[1] = resolveColor(end)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    run { setColors(colors) }
                } else {
                    // Below Jelly Bean the gradient is reduced to its start color.
                    setColor(colors[0])
                }
            }
        }
    }

    private fun applyStroke() {
        // A zero width or a null color leaves the current stroke untouched.
        if (null != strokeColor && strokeWidth > 0) {
            if (isLollipopOrLater()) {
                setStroke(strokeWidth.toInt(), strokeColor)
            } else {
                setStroke(strokeWidth.toInt(), resolveColor(strokeColor))
            }
        }
    }

    private fun isLollipopOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP


    override fun onStateChange(state: IntArray): Boolean {
        var updated = super.onStateChange(state)

        // Returning true whenever one of these lists is set tells the framework to redraw, even if
        // the resolved colors are unchanged.
        if (null != strokeColor || null != solidColor || null != startColor) {
            applyStroke()
            applyColors()
            updated = true
        }

        return updated
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        if (bounds != null && radiusAdjustBounds) {
            // Half the shorter side gives fully rounded ends: bounds of 200 x 80 yield a radius of
            // 40.
            cornerRadius =
                min(bounds.width().toFloat() / 2, bounds.height().toFloat() / 2)
        }
    }
}
