/*
 * Builds a button background from XML attributes or defaults: one ThemedGradientDrawable holds the
 * fill, border and corner shape, and it is wrapped in a StateListDrawable that becomes the view
 * background. The public setters forward to that drawable through safe calls. They do nothing when
 * no drawable was created, which happens when attributes are given but set none of these: a border
 * width, a solid colour, or both gradient end colours. Corner radii are collected in an
 * eight-value array shared by the corner setters, and each change pushes that array to the
 * drawable.
 */
package com.qualara.dynuwa.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.support.annotation.FloatRange
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import com.qualara.nuwa.R

/**
 * Button whose background is a state list drawable with a solid or gradient fill,
 * border and corner radii taken from its attributes.
 */

class GradientButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs, android.R.attr.borderlessButtonStyle) {


    /**
     * Holds x and y radius pairs in the order GradientDrawable.setCornerRadii expects: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private val radii: FloatArray by lazy { FloatArray(8) }
    private var gradientDrawable: ThemedGradientDrawable ?= null

    init {

        val stateListDrawable = StateListDrawable()
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientButton)
            val borderColor = typedArray.getColorStateList(R.styleable.GradientButton_border_color)
            val borderWidth = typedArray.getDimension(R.styleable.GradientButton_border_width, 0f)
            val radiusAdJustBounds = typedArray.getBoolean(R.styleable.GradientButton_is_radius_adjust_bounds, false)
            val allRadius = typedArray.getDimension(R.styleable.GradientButton_all_radius, 0f)
            val topLeftRadius = typedArray.getDimension(R.styleable.GradientButton_top_left_radius, 0f)
            val topRightRadius = typedArray.getDimension(R.styleable.GradientButton_top_right_radius, 0f)
            val bottomLeftRadius = typedArray.getDimension(R.styleable.GradientButton_bottom_left_radius, 0f)
            val bottomRightRadius = typedArray.getDimension(R.styleable.GradientButton_bottom_right_radius, 0f)
            val backgroundColor = typedArray.getColorStateList(R.styleable.GradientButton_background_color)
            // The default 6 selects LEFT_RIGHT in toOrientation, the same orientation used when no
            // attributes are given.
            val orientation = typedArray.getInt(R.styleable.GradientButton_orientation, 6)
            val startColor = typedArray.getColorStateList(R.styleable.GradientButton_start_background_color)
            val centerColor = typedArray.getColorStateList(R.styleable.GradientButton_center_background_color)
            val endColor = typedArray.getColorStateList(R.styleable.GradientButton_end_background_color)
            // Read as a fraction with base 1, so a value of 50% gives 0.5. The default is 0.
            val backgroundAlpha = typedArray.getFraction(R.styleable.GradientButton_background_alpha, 1, 1, 0f)


            // && binds tighter than ||, so a gradient counts only when both the start and end
            // colours are present.
            if (borderWidth > 0 || backgroundColor != null || startColor != null && endColor != null) {

                // These run while gradientDrawable is still null, so they only fill radii. The
                // updateCornerRadii call below applies the array once the drawable exists.
                setTopLeftRadius(topLeftRadius)
                setTopRightRadius(topRightRadius)
                setBottomLeftRadius(bottomLeftRadius)
                setBottomRightRadius(bottomRightRadius)
                // Runs after the single corners, so a positive all_radius overwrites every corner
                // value.
                setRadius(allRadius)
                gradientDrawable = createDrawable(toOrientation(orientation))
                setBorder(borderWidth, borderColor)
                setBackgroundColorStateList(backgroundColor)
                setBackgroundColors(startColor, centerColor, endColor)
                setBackgroundAlpha(backgroundAlpha)
                // When radiusAdjustBounds is true, the radii are ignored and
                // ThemedGradientDrawable.onBoundsChange sets the corners from the bounds instead.
                gradientDrawable!!.updateCornerRadii(radiusAdJustBounds, radii)
                // Registers the single drawable under its current state set. Per-state colours
                // come from the drawable's own onStateChange, not from extra entries.
                stateListDrawable.addState(gradientDrawable!!.state,gradientDrawable)
                setGradientDrawable(stateListDrawable)

            }

            typedArray.recycle()

            // Clears the button style's padding and minimum size, so only the content and layout
            // parameters decide the size.
            setPadding(0, 0, 0, 0)
            minWidth = 0
            minHeight = 0
        } else {
            gradientDrawable = createDrawable(toOrientation(6))
            stateListDrawable.addState(gradientDrawable!!.state,gradientDrawable)

            setGradientDrawable(stateListDrawable)

            setPadding(0, 0, 0, 0)
            minWidth = 0
            minHeight = 0
        }
    }

    /**
     * View.setBackground exists from API 16; older releases use the deprecated
     * setBackgroundDrawable.
     */
    private fun setGradientDrawable(drawable: StateListDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            background = drawable
        } else {
            setBackgroundDrawable(drawable)
        }
    }

    /**
     * Takes the same 0–7 codes as the orientation attribute. Below API 16 the call is ignored.
     */
    fun setOrientation(orientation: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            gradientDrawable?.setOrientation(toOrientation(orientation))
        }
    }


    fun setBackgroundAlpha(@FloatRange(from = 0.0, to = Double.MAX_VALUE) alpha: Float) {
        // The value is inverted: 0 gives alpha 255, 0.25 gives (255 * 0.75).toInt() = 191, and 1
        // gives 0.
        gradientDrawable?.setAlpha((255 * (1 - alpha)).toInt())
    }

    fun setBackgroundColors(
        startColor: ColorStateList?, centerColor: ColorStateList?,
        endColor: ColorStateList?
    ) {
        gradientDrawable?.setGradientColors(startColor, centerColor, endColor)
    }

    /**
     * Inside the drawable, a non-null solid colour takes precedence over gradient colours.
     */
    fun setBackgroundColorStateList(color: ColorStateList?) {
        gradientDrawable?.setSolidColor(color)
    }


    /**
     * Codes 0 to 7 turn the gradient direction in 45-degree steps starting from TOP_BOTTOM. Any
     * other value falls back to LEFT_RIGHT, the same as code 6.
     */
    private fun toOrientation(orientation: Int): GradientDrawable.Orientation {
        return when (orientation) {
            0 -> GradientDrawable.Orientation.TOP_BOTTOM
            1 -> GradientDrawable.Orientation.TR_BL
            2 -> GradientDrawable.Orientation.RIGHT_LEFT
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.BOTTOM_TOP
            5 -> GradientDrawable.Orientation.BL_TR
            6 -> GradientDrawable.Orientation.LEFT_RIGHT
            7 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    private fun createDrawable(orientation: GradientDrawable.Orientation): ThemedGradientDrawable {
        // Starts with no colours; the setters apply the fill and stroke afterwards.
        return ThemedGradientDrawable(orientation, null as IntArray?)
    }

    fun setBorder(@FloatRange(from = 0.0, to = Double.MAX_VALUE) borderWidth: Float, borderColor: ColorStateList?) {
        gradientDrawable?.setThemedStroke(borderWidth, borderColor)
    }

    /**
     * Passing true makes the drawable skip the radii and use half the shorter side from its next
     * bounds change. Passing false hands null to setCornerRadii instead of the collected array.
     */
    fun setRadiusAdjustBounds(adjustBounds: Boolean) {
        gradientDrawable?.updateCornerRadii(adjustBounds, null)
    }

    fun setRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) radius: Float) {
        // Zero or negative values are ignored, so these setters cannot turn a corner back to
        // square.
        if (radius > 0) {
            for (i in radii.indices) {
                radii[i] = radius
            }
            gradientDrawable?.updateCornerRadii(false, radii)
        }
    }

    /**
     * Writes both entries of the top-left pair, then reapplies the whole array, which keeps the
     * other corners.
     */
    fun setTopLeftRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) topLeftRadius: Float) {
        if (topLeftRadius > 0) {
            radii[0] = topLeftRadius
            radii[1] = topLeftRadius
            gradientDrawable?.updateCornerRadii(false, radii)
        }
    }

    fun setTopRightRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) topRightRadius: Float) {
        if (topRightRadius > 0) {
            radii[2] = topRightRadius
            radii[3] = topRightRadius
            gradientDrawable?.updateCornerRadii(false, radii)
        }
    }

    fun setBottomLeftRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) bottomLeftRadius: Float) {
        if (bottomLeftRadius > 0) {
            radii[6] = bottomLeftRadius
            radii[7] = bottomLeftRadius
            gradientDrawable?.updateCornerRadii(false, radii)
        }
    }

    fun setBottomRightRadius(@FloatRange(from = 0.0, to = Double.MAX_VALUE) bottomRightRadius: Float) {
        if (bottomRightRadius > 0) {
            radii[4] = bottomRightRadius
            radii[5] = bottomRightRadius
            gradientDrawable?.updateCornerRadii(false, radii)
        }
    }
}
