/*
 * Builds a button whose background is a GradientBackgroundDrawable set up from XML attributes or
 * from the public setters. The init block reads the attributes, fills a shared eight-value radii
 * array, creates the drawable, and pushes stroke, solid color, gradient, alpha and corners into
 * it. It then wraps the drawable in a StateListDrawable that becomes the view background. The
 * setters only forward to that drawable, so they do nothing when none was created, which happens
 * when attributes are given but set none of stroke width, solid color or a start and end color
 * pair. Padding and minimum sizes are applied last in every case.
 */
package com.dream.toffee.widgets.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.support.annotation.FloatRange
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

import com.dream.toffee.R

/**
 * 自定义Gradient渐变色Button
 */
class GradientButton constructor(
    context: Context, attr: AttributeSet? = null
) : AppCompatButton(context, attr, android.R.attr.borderlessButtonStyle) {
    /**
     * Corner radii as x/y pairs in GradientDrawable order: top-left at 0 and 1, top-right at 2 and
     * 3, bottom-right at 4 and 5, bottom-left at 6 and 7. The corner setters write into this one
     * array, so each call keeps the other corners' values.
     */
    private val radii: FloatArray by lazy { FloatArray(8) }

    private var paddingLeft = 0f
    private var paddingTop = 0f
    private var paddingRight = 0f
    private var paddingBottom = 0f
    private var minWidth = 0
    private var minHeight = 0
    /**
     * Null until init creates it; while it is null every public setter does nothing.
     */
    private var backgroundDrawable: GradientBackgroundDrawable? = null

    private fun setGradientDrawable(drawable: StateListDrawable) {
        // The background property setter needs Jelly Bean; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            background = drawable
        } else {
            setBackgroundDrawable(drawable)
        }
    }

    fun setOrientation(orientation: Int) {
        // Changing a GradientDrawable's orientation needs Jelly Bean, so on older versions the
        // call is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backgroundDrawable?.orientation = toOrientation(orientation)
        }
    }

    fun setBackgroundAlpha(@FloatRange(from = 0.0, to = Double.MAX_VALUE) alpha: Float) {
        // The value is treated as transparency, not opacity: 0 gives alpha 255, and 0.25 gives
        // 0.75 × 255, truncated to 191.
        backgroundDrawable?.alpha = ((1 - alpha) * 0xFF).toInt()
    }

    fun setGradientColors(
        startColor: ColorStateList?, centerColor: ColorStateList?,
        endColor: ColorStateList?
    ) {
        backgroundDrawable?.setGradientColors(startColor, centerColor, endColor)
    }

    fun setBackgroundColorStateList(solidColor: ColorStateList?) {
        backgroundDrawable?.setSolidColor(solidColor)
    }

    // Maps the orientation attribute value to a gradient orientation; 6 and unknown values mean LEFT_RIGHT
    private fun toOrientation(orientation: Int) =
        when (orientation) {
            // Each step of the value turns the gradient direction by 45 degrees, starting from
            // top-to-bottom at 0.
            0 -> {
                GradientDrawable.Orientation.TOP_BOTTOM
            }
            1 -> {
                GradientDrawable.Orientation.TR_BL
            }
            2 -> {
                GradientDrawable.Orientation.RIGHT_LEFT
            }
            3 -> {
                GradientDrawable.Orientation.BR_TL
            }
            4 -> {
                GradientDrawable.Orientation.BOTTOM_TOP
            }
            5 -> {
                GradientDrawable.Orientation.BL_TR
            }
            7 -> {
                GradientDrawable.Orientation.TL_BR
            }
            else -> {
                GradientDrawable.Orientation.LEFT_RIGHT
            }
        }

    private fun createBackground(orientation: GradientDrawable.Orientation): GradientBackgroundDrawable {
        return GradientBackgroundDrawable(orientation, null)
    }


    fun setStroke(@FloatRange(from = 0.0, to = Double.MAX_VALUE) strokeWidth: Float, strokeColor: ColorStateList?) {
        backgroundDrawable?.setStroke2(strokeWidth, strokeColor)
    }

    fun setRadiusAdjustBounds(adjustBounds: Boolean) {
        // Null radii with false clears the per-corner radii; with true the rounding is computed
        // from the drawable's bounds at its next bounds change.
        backgroundDrawable?.applyRadii(adjustBounds, null)
    }

    fun setRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) radius: Float) {
        // Zero or negative radii are skipped, so these setters cannot reset a corner to square.
        // The applyRadii call passes adjustBounds false, which turns off bounds-based rounding.
        if (radius > 0) {
            for (index in radii.indices) {
                radii[index] = radius
            }
            backgroundDrawable?.applyRadii(radii = radii)
        }
    }

    fun setTopLeftRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) radius: Float) {
        if (radius > 0) {
            radii[0] = radius
            radii[1] = radius
            backgroundDrawable?.applyRadii(radii = radii)
        }
    }

    fun setTopRightRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) radius: Float) {
        if (radius > 0) {
            radii[2] = radius
            radii[3] = radius
            backgroundDrawable?.applyRadii(radii = radii)
        }
    }

    fun setBottomLeftRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) radius: Float) {
        if (radius > 0) {
            radii[6] = radius
            radii[7] = radius
            backgroundDrawable?.applyRadii(radii = radii)
        }
    }

    fun setBottomRightRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) radius: Float) {
        if (radius > 0) {
            radii[4] = radius
            radii[5] = radius
            backgroundDrawable?.applyRadii(radii = radii)
        }
    }

    init {
        val stateListDrawable = StateListDrawable()
        if (attr == null) {
            // Without attributes the drawable starts with no colors and a left-to-right
            // orientation, and the setters fill it in later.
            backgroundDrawable = createBackground(toOrientation(6))
            // A new drawable reports an empty state set, which matches any state, so this single
            // entry is always selected and the StateListDrawable forwards state changes to it.
            stateListDrawable.addState(backgroundDrawable!!.state, backgroundDrawable)
            setGradientDrawable(stateListDrawable)
        } else {
            val ta = context.obtainStyledAttributes(attr, R.styleable.GradientButton)
            //stroke
            val strokeColor = ta.getColorStateList(R.styleable.GradientButton_border_color)
            val strokeWidth = ta.getDimension(
                R.styleable.GradientButton_border_width,
                0f
            )
            //radius
            val radiusAdjustBounds = ta.getBoolean(
                R.styleable.GradientButton_is_radius_adjust_bounds,
                false
            )
            val radiusAll = ta.getDimension(R.styleable.GradientButton_all_radius, 0f)
            val topLeftRadius = ta.getDimension(
                R.styleable.GradientButton_top_left_radius,
                0f
            )
            val topRightRadius = ta.getDimension(
                R.styleable.GradientButton_top_right_radius,
                0f
            )
            val bottomLeftRadius = ta.getDimension(
                R.styleable.GradientButton_bottom_left_radius,
                0f
            )
            val bottomRightRadius = ta.getDimension(
                R.styleable.GradientButton_bottom_right_radius,
                0f
            )

            //solid
            val backgroundColor = ta.getColorStateList(
                R.styleable.GradientButton_background_color
            )

            //gradient
            val orientation = ta
                .getInt(
                    R.styleable.GradientButton_orientation,
                    6
                )
            val startColor = ta
                .getColorStateList(R.styleable.GradientButton_start_background_color)
            val centerColor = ta
                .getColorStateList(R.styleable.GradientButton_center_background_color)
            val endColor = ta
                .getColorStateList(R.styleable.GradientButton_end_background_color)
            val alpha = ta
                .getFraction(R.styleable.GradientButton_background_alpha, 1, 1, 0f)
            //padding
            val padding = ta.getDimension(R.styleable.GradientButton_padding, -1f)
            // A value of -1 marks the shared padding attribute as absent; when it is present it
            // overrides all four side attributes.
            paddingLeft = if (padding != -1f) padding else ta.getDimension(
                R.styleable.GradientButton_padding_left, paddingLeft
            )
            paddingTop = if (padding != -1f) padding else ta.getDimension(
                R.styleable.GradientButton_padding_top, paddingTop
            )
            paddingRight = if (padding != -1f) padding else ta.getDimension(
                R.styleable.GradientButton_padding_right,
                paddingRight
            )
            paddingBottom = if (padding != -1f) padding else ta.getDimension(
                R.styleable.GradientButton_padding_bottom, paddingBottom
            )

            minWidth = ta.getDimensionPixelSize(R.styleable.GradientButton_min_width, 0)
            minHeight = ta.getDimensionPixelSize(R.styleable.GradientButton_min_height, 0)
            //判断是否使用了GradientButton的属性
            if (strokeWidth > 0 ||
                backgroundColor != null ||
                (startColor != null && endColor != null)
            ) {
                /**************radius↓***************/
                setTopLeftRadius(topLeftRadius)
                // backgroundDrawable is still null here, so the corner calls only fill the radii
                // array and forward nothing.
                setTopRightRadius(topRightRadius)
                setBottomLeftRadius(bottomLeftRadius)
                setBottomRightRadius(bottomRightRadius)
                // Called after the corners so that a positive all_radius overwrites every one of
                // them.
                setRadius(radiusAll)
                /**************radius↑***************/
                backgroundDrawable = createBackground(toOrientation(orientation))
                /**************stroke↓***************/
                setStroke(strokeWidth, strokeColor)

                /**************solid↓***************/
                setBackgroundColorStateList(backgroundColor)

                /**************gradient↓***************/
                setGradientColors(startColor, centerColor, endColor)
                // The default fraction of 0 maps to full opacity.
                setBackgroundAlpha(alpha)
                // Applied after the colors so that the collected radii, or bounds-based rounding,
                // reach the new drawable; when radiusAdjustBounds is true the array is ignored.
                backgroundDrawable!!.applyRadii(radiusAdjustBounds, radii)
                stateListDrawable.addState(backgroundDrawable!!.state, backgroundDrawable)
                setGradientDrawable(stateListDrawable)
            }
            ta.recycle()
        }
        // Runs even without attributes, so the style's padding is replaced by the 0 defaults.
        setPadding(
            paddingLeft.toInt(),
            paddingTop.toInt(),
            paddingRight.toInt(),
            paddingBottom.toInt()
        )

        // TextView's minimum width and View's minimum width are separate limits, so both are set;
        // the default of 0 removes any minimum the style gave.
        setMinWidth(minWidth)
        minimumWidth = minWidth
        setMinHeight(minHeight)
        minimumHeight = minHeight
    }
}
