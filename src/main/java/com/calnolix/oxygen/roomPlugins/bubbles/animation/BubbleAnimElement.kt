/*
 * Animates one bubble bitmap that rises from the bottom centre to a random point on the top edge
 * along a random cubic Bezier curve, growing as it rises. update() turns elapsed wall-clock time
 * into a position and scale, and onDraw renders them. A tap ending inside the bubble hides it,
 * pokes the current red envelope and posts a PositionEvent so the explosion shows at that spot.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

import android.animation.TypeEvaluator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.base.BaseBubble
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import java.util.Random

class BubbleAnimElement(private val bitmap: Bitmap) : BaseBubble() {

    private val matrix = Matrix()

    private var bitmapHeight = bitmap.height

    private var bitmapWidth = bitmap.width

    private lateinit var startPoint: PointF
    private lateinit var endPoint: PointF
    private var startTimeMs: Long = 0
    private lateinit var currentPoint: PointF // 当前位置
    private var bezierEvaluator: BezierEvaluator? = null
    private var durationMs = 0f // 上升周期
    private var scale = 0f
    private var scaleDurationMs = 0f
    private var random = Random()
    private var hitRadius = 0
    private var active = true // 标记是否存活
    private var maxScale = 0f // 最大放大倍数

    /**
     * The base gets the height minus the whale band, e.g. 1920 - 607 = 1313 for w=1080.
     * random.nextInt needs width > 0 and height > 100, or it throws IllegalArgumentException.
     */
    override fun onSizeChanged(w: Int, h: Int) {
        super.onSizeChanged(w, h - WhaleAnimElement.scaleToWhaleWidth(w))
        startTimeMs = System.currentTimeMillis()
        bezierEvaluator = BezierEvaluator(createRandomPoint(2), createRandomPoint(1))
        startPoint = PointF((width / 2).toFloat(), height.toFloat())
        endPoint = PointF(random.nextInt(width).toFloat(), 0f)
        hitRadius = Math.max(bitmapHeight, bitmapWidth) / 2
        Logger.d(
            "ElementAnim_Bubble",
            "containerHeight=$height, containerWidth=$width, bitmap: height=$bitmapHeight, width=$bitmapWidth"
        )
    }

    /**
     * Any action inside the hit square counts as consumed, but only ACTION_UP pops the bubble. The
     * posted event carries a copy of currentPoint.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isVisible() || !active || event == null) {
            return false
        }
        val hit: Boolean = containsPoint(event.x, event.y)
        if (hit && event.action == MotionEvent.ACTION_UP) {
            Logger.d("ElementAnim_Bubble", "-----------pointInBubble---------")
            setVisible(false)
            ServiceManager.getService(RoomPluginsHost::class.java).bubbleMgr.pokeCurrentRedEnvelope()
            EventBus.post(GameUiEvents.PositionEvent(PointF(currentPoint.x, currentPoint.y)))
        }
        return hit
    }

    /**
     * Uses a square of side 2*hitRadius around the centre and ignores scale, e.g. side 120 for a
     * 120x100 bitmap. currentPoint is lateinit, so update() must have run before this is reached.
     */
    private fun containsPoint(x: Float, y: Float): Boolean {
        val rect = Rect(
            (currentPoint.x - hitRadius).toInt(),
            (currentPoint.y - hitRadius).toInt(),
            (currentPoint.x + hitRadius).toInt(),
            (currentPoint.y + hitRadius).toInt()
        )
        Logger.d("ElementAnim_Bubble", "rect=$rect, x=$x, y=$y")
        return rect.contains(x.toInt(), y.toInt())
    }

    /**
     * fraction is not clamped, so once elapsed exceeds durationMs the point is extrapolated past
     * endPoint. Scale starts at 0.5 and grows linearly until it is capped at maxScale.
     */
    override fun update() {
        val elapsed = System.currentTimeMillis() - startTimeMs
        val fraction = elapsed / durationMs
        currentPoint = bezierEvaluator!!.interpolate(fraction, startPoint, endPoint)
        scale = Math.min(elapsed / scaleDurationMs + 0.5f, maxScale)
    }

    /**
     * The bubble is hidden once its centre passes the top edge, yet it is still drawn this frame.
     * The matrix scales about the bitmap centre, then moves that centre onto currentPoint.
     */
    override fun onDraw(canvas: Canvas, paint: Paint) {
        if (currentPoint.y < 0) {
            setVisible(false)
        }
        Logger.d("ElementAnim_Bubble", "currentPoint = $currentPoint")
        matrix.setScale(scale, scale, (bitmapWidth / 2).toFloat(), (bitmapHeight / 2).toFloat())
        matrix.postTranslate(currentPoint.x - bitmapWidth / 2, currentPoint.y - bitmapHeight / 2)
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    /**
     * y is drawn from [0, height-100) and then divided by divisor, so divisor 2 keeps the point in
     * the upper half of that range.
     */
    private fun createRandomPoint(divisor: Int): PointF {
        val point = PointF()
        point.x = random.nextInt(width).toFloat()
        point.y = (random.nextInt(height - 100) / divisor).toFloat()
        return point
    }

    // 三阶贝塞尔曲线，controlPoint1 和 controlPoint2 为控制点
    inner class BezierEvaluator(private val controlPoint1: PointF, private val controlPoint2: PointF) : TypeEvaluator<PointF> {
        /**
         * Uses the cubic Bezier weights (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3. t=0 gives start,
         * t=1 gives end, and t=0.5 weights the four points 0.125, 0.375, 0.375, 0.125.
         */
        fun interpolate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            val inverse = 1.0f - fraction
            val point = PointF()
            point.x = inverse * inverse * inverse * startValue.x + 3.0f * inverse * inverse * fraction * this.controlPoint1.x + 3.0f * inverse * fraction * fraction * this.controlPoint2.x + fraction * fraction * fraction * endValue.x
            point.y = inverse * inverse * inverse * startValue.y + 3.0f * inverse * inverse * fraction * this.controlPoint1.y + 3.0f * inverse * fraction * fraction * this.controlPoint2.y + fraction * fraction * fraction * endValue.y
            return point
        }

        /**
         * Makes the curve usable by Android property animators.
         */
        override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            return this.interpolate(fraction, startValue, endValue)
        }
    }
}
