package com.calnolix.oxygen.roomPlugins.bubbles.animation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import com.calnolix.oxygen.roomPlugins.base.BaseBubble
import com.opensource.svgaplayer.SVGADrawable
import com.dalvenix.core.log.Logger

/**
 * A one-shot explosion drawn centred on position. Its drawn size comes from init, not from the
 * container.
 */
class BubbleExplodeAnim(private val svgaDrawable: SVGADrawable, private val position: PointF) : BaseBubble() {
    private var width2 = 0
    private var height2 = 0

    override fun onSizeChanged(w: Int, h: Int) {
        // width2 and height2 are used here, not w and h.
        super.onSizeChanged(w, h)
        svgaDrawable.a(height2, width2)
    }

    override fun update() {
        var frame: Int = svgaDrawable.a()
        // A negative index is treated as 0. The index advances one per update and is not applied
        // once it reaches the limit, so the last frame holds.
        if (frame < 0) {
            frame = 0
        }
        frame += 1
        if (frame < svgaDrawable.b().d()) {
            svgaDrawable.a(frame)
        }
    }

    override fun onDraw(canvas: Canvas, paint: Paint) {
        Logger.i("BubbleAnimExplode", "position=$position")
        // Shifts the canvas so the width2 × height2 box is centred on position.
        canvas.translate((position.x - width2 / 2), (position.y - height2 / 2))
        svgaDrawable.draw(canvas)
    }

    init {
        svgaDrawable.a(false)
        height2 = com.scwang.smartrefresh.layout.g.c_2.a(150.0f
        )
        width2 = com.scwang.smartrefresh.layout.g.c_2.a(150.0f
        )
    }
}
