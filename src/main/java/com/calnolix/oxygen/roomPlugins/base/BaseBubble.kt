/*
 * Base for frame-drawn bubbles in an animation surface. draw runs the subclass's update, then its
 * onDraw, and onSizeChanged stores the size into width and height, which stay 0 until then.
 */
package com.calnolix.oxygen.roomPlugins.base

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import com.calnolix.oxygen.roomPlugins.bubbles.animation.AnimElement
import com.calnolix.oxygen.roomPlugins.bubbles.animation.ElementCompleteListener

/**
 *  @description  气泡 播放帧动画
 */
abstract class BaseBubble : AnimElement {
    @Volatile
    private var visible: Boolean = true
    @Volatile
    protected var listener: ElementCompleteListener? = null
        private set
    protected var width: Int = 0
    protected var height: Int = 0

    protected fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    protected fun isVisible(): Boolean {
        return visible
    }

    /**
     * 绘制每一帧的 obj 的逻辑
     */
    abstract fun update()

    /**
     * 绘制当前的一帧
     */
    abstract fun onDraw(canvas: Canvas, paint: Paint)

    /**
     * 设置 animElement动画播放结束时监听
     */
    fun setListener(listener: ElementCompleteListener?) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int) {
        width = w
        height = h
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        update()
        // save and restore keep matrix or clip changes made in onDraw from leaking into later
        // drawing on the canvas.
        canvas.save()
        onDraw(canvas, paint)
        canvas.restore()
    }

    /**
     * Activity follows only the visible flag set through setVisible.
     */
    override fun isActive(): Boolean {
        return visible
    }

    /**
     * Touches are never consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
