/*
 * Draws AnimElements on a transparent SurfaceView stacked above the window, using a dedicated
 * HandlerThread that redraws every 20 ms while running is true. Elements may be added before the
 * surface exists; surfaceCreated then starts the thread, sizes them and starts the loop. Each
 * frame clears the canvas, drops inactive elements and draws the rest. Touches are offered to
 * elements in insertion order. stopAnim() quits the thread and detaches the view, so the view
 * cannot be restarted.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.dream.toffee.common.util.ViewUtils
import com.dalvenix.core.log.Logger
import java.util.concurrent.ConcurrentLinkedQueue

class ElementSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SurfaceView(
    context, attrs, defStyle
), SurfaceHolder.Callback, ElementCompleteListener, Runnable {

    private var renderThread = HandlerThread("SurfaceAnimRenderThread")
    private var renderHandler: Handler? = null

    // 线程安全的元素管理
    private val elements: MutableCollection<AnimElement> = ConcurrentLinkedQueue<AnimElement>()

    /**
     * Written from the main thread and read by the render loop, so volatile makes stopAnim()
     * visible to the next run().
     */
    @Volatile
    var running = false
    private var surfaceReady = false
    private var paint: Paint

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A HandlerThread can only be started once, so a second creation callback is ignored. The
        // flag is never reset.
        if (surfaceReady) {
            Logger.e("ElementAnimSurface", "surface has created!")
            return
        }

        surfaceReady = true
        Logger.i("ElementAnimSurface", "surface created!")
        // 启动渲染线程
        renderThread.start()
        renderHandler = Handler(renderThread.looper)
        for (element in elements) {
            element.onSizeChanged(width, height)
        }
        startAnim()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    fun addElement(element: AnimElement) {
        Logger.i("ElementAnimSurface", "addElement!")
        // Sized before adding once the view has a size, so the render thread never draws an
        // unsized element. Before layout, surfaceCreated sizes it instead.
        if (width > 0 && height > 0) {
            element.onSizeChanged(width, height)
        }
        elements.add(element)
    }

    /**
     * Before surfaceCreated there is no handler, so this only sets running, and surfaceCreated
     * calls it again later.
     */
    fun startAnim() {
        Logger.i("ElementAnimSurface", "start anim!")
        running = true
        if (renderHandler != null) {
            renderHandler!!.post(this)
        }
    }

    fun stopAnim() {
        Logger.i("ElementAnimSurface", "stop anim!")
        running = false
        elements.clear()
        if (renderHandler != null) {
            renderHandler!!.removeCallbacksAndMessages(null)
        }
        renderThread.quit()
        ViewUtils.removeFromParent(this)
    }

    /**
     * Stopping needs only running=false, because the loop ends by not posting the next frame.
     */
    override fun run() {
        if (running) {
            drawFrame()
            if (renderHandler != null) {
                renderHandler!!.postDelayed(this, 20L)
            }
        }
    }

    @Synchronized
    private fun drawFrame() {
        Logger.d("ElementAnimSurface", "drawFrame!")
        // lockCanvas yields null when the surface is not valid. The unlock is still attempted, and
        // any exception it throws is only logged.
        val canvas: Canvas? = holder?.lockCanvas()
        if (canvas != null) {
            drawElements(canvas)
        }
        try {
            holder?.unlockCanvasAndPost(canvas)
        } catch (e: Exception) {
            Logger.v("ElementAnimSurface", e)
        }
    }

    private fun drawElements(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        Logger.v("ElementAnimSurface", "realDrawFrame element size is: %d.", elements.size)
        // ConcurrentLinkedQueue's iterator is weakly consistent and supports remove, so elements
        // added from the main thread while this runs do not throw.
        val iterator: MutableIterator<AnimElement> = elements.iterator()
        while (iterator.hasNext()) {
            val element: AnimElement = iterator.next()
            if (!element.isActive()) {
                iterator.remove()
            } else {
                element.draw(canvas, paint)
            }
        }
    }

    /**
     * The first element that reports a hit consumes the event. Otherwise false is returned, which
     * lets the parent pass the event to views beneath.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        for (element in elements) {
            if (element.onTouchEvent(event)) {
                return true
            }
        }
        return false
    }

    /**
     * 元素完成动画后将其移除，没有元素时结束动画
     */
    override fun onComplete(element: AnimElement) {
        Logger.i("ElementAnimSurface", "onComplete: " + element.javaClass.name + ", element size" + elements.size)
        elements.remove(element)
        if (elements.isEmpty()) {
            stopAnim()
        }
    }

    /**
     * Logs uncaught errors of the render thread. The thread still ends, so frames stop.
     */
    private object ExceptionLogger : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            Logger.e("ElementAnimSurface", "UncaughtException: $e")
        }
    }
    init {
        renderThread.uncaughtExceptionHandler = ExceptionLogger
        paint = Paint()
        paint.isAntiAlias = true
        setZOrderOnTop(true)
        holder?.addCallback(this)
        holder?.setFormat(PixelFormat.TRANSLUCENT)
    }
}
