/*
 * Plays an SVGA whale in a band along the bottom of the view whose height is 0.5622189 of the view
 * width. It advances one frame per update() and holds the last frame.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

import android.graphics.Canvas
import android.graphics.Paint
import com.calnolix.oxygen.roomPlugins.base.BaseBubble
import com.opensource.svgaplayer.SVGADrawable
import com.dalvenix.core.log.Logger

class WhaleAnimElement(private val svgaDrawable: SVGADrawable) : BaseBubble() {
    companion object {
        /**
         * The result is truncated, e.g. width 1080 gives 607, which BubbleAnimElement also
         * subtracts from its own height.
         */
        fun scaleToWhaleWidth(containerWidth: Int): Int {
            return (containerWidth * 0.5622189f).toInt()
        }

        /**
         * Gives the top of the whale band, e.g. 1920 - 607 = 1313 for a 1080x1920 container.
         */
        fun calcYTranslate(containerWidth: Int, containerHeight: Int): Int {
            return containerHeight - scaleToWhaleWidth(containerWidth)
        }
    }

    private var whaleYTranslate = 0
    private var whaleWidth = 0

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        whaleYTranslate = calcYTranslate(w, h)
        whaleWidth = scaleToWhaleWidth(w)
        svgaDrawable.setSize(whaleWidth, width)
        Logger.d("ElementAnim_Whale", "containerHeight=$height, containerWidth=$width, whaleYTranslate=$whaleYTranslate")
    }

    /**
     * Always true, so the surface never drops the whale.
     */
    override fun isActive(): Boolean {
        return true
    }

    override fun update() {
        var frame: Int = this.svgaDrawable.currentFrame
        if (frame < 0) {
            frame = 0
        }

        frame += 1
        if (frame < this.svgaDrawable.videoItem.frames) {
            this.svgaDrawable.currentFrame = frame
        }
    }

    override fun onDraw(canvas: Canvas, paint: Paint) {
        canvas.translate(0f, whaleYTranslate.toFloat())
        this.svgaDrawable.draw(canvas)
    }
}
