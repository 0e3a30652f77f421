/*
 * Plays an SVGA explosion once in a 150dp square centred on a given point. It advances one frame
 * per update() and holds on the last frame.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import com.calnolix.oxygen.roomPlugins.base.BaseBubble
import com.opensource.svgaplayer.SVGADrawable
import com.dalvenix.core.log.Logger

class BubbleExplodeAnim(private val svgaDrawable: SVGADrawable, private val position: PointF) : BaseBubble() {
    private var width2 = 0
    private var height2 = 0

    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h)
        svgaDrawable.setSize(height2, width2)
    }

    /**
     * Negative frames are treated as 0. With 30 frames, for example, the index climbs to 29 and
     * then stays there.
     */
    override fun update() {
        var frame: Int = svgaDrawable.currentFrame
        if (frame < 0) {
            frame = 0
        }
        frame += 1
        if (frame < svgaDrawable.videoItem.frames) {
            svgaDrawable.currentFrame = frame
        }
    }

    override fun onDraw(canvas: Canvas, paint: Paint) {
        Logger.i("BubbleAnimExplode", "position=$position")
        canvas.translate((position.x - width2 / 2), (position.y - height2 / 2))
        svgaDrawable.draw(canvas)
    }

    /**
     * Runs after the property initializers above, so these dp sizes replace the zeros.
     */
    init {
        svgaDrawable.setCleared(false)
        height2 = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(150.0f
        )
        width2 = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(150.0f
        )
    }
}
