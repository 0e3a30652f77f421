/*
 * Draws a 10-second countdown followed by a greeting sequence as bitmap frames timed against the
 * wall clock. The constructor lays all 26 frames onto one timeline of absolute start times. Each
 * update picks the latest frame already started and decodes it only when it changes, and onDraw
 * scales it to the view width. After endTime, update posts onComplete once.
 */
package com.calnolix.oxygen.roomPlugins.bainian

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.base.BaseBubble
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 倒计时 帧动画
 */
class BaiNiaBubble(startTime: Long) : BaseBubble() {
    /**
     * 倒计时 10、9、8、7、6、5、4、3、2、1
     */
    private val countdownFrames = arrayOf(
        Frame(R.drawable.plugin_year_count_down_10, 1000),
        Frame(R.drawable.plugin_year_count_down_9, 1000),
        Frame(R.drawable.plugin_year_count_down_8, 1000),
        Frame(R.drawable.plugin_year_count_down_7, 1000),
        Frame(R.drawable.plugin_year_count_down_6, 1000),
        Frame(R.drawable.plugin_year_count_down_5, 1000),
        Frame(R.drawable.plugin_year_count_down_4, 1000),
        Frame(R.drawable.plugin_year_count_down_3, 1000),
        Frame(R.drawable.plugin_year_count_down_2, 1000),
        Frame(R.drawable.plugin_year_count_down_1, 1000)
    )

    /**
     * 帧动画 拜年啦
     */
    private val baiNiaFrames: Array<Frame> = arrayOf(
        Frame(R.drawable.plugin_bai_nia_0, 200),
        Frame(R.drawable.plugin_bai_nia_1, 200),
        Frame(R.drawable.plugin_bai_nia_2, 200),
        Frame(R.drawable.plugin_bai_nia_3, 200),
        Frame(R.drawable.plugin_bai_nia_4, 200),
        Frame(R.drawable.plugin_bai_nia_5, 200),
        Frame(R.drawable.plugin_bai_nia_6, 200),
        Frame(R.drawable.plugin_bai_nia_7, 200),
        Frame(R.drawable.plugin_bai_nia_8, 200),
        Frame(R.drawable.plugin_bai_nia_9, 200),
        Frame(R.drawable.plugin_bai_nia_10, 200),
        Frame(R.drawable.plugin_bai_nia_11, 200),
        Frame(R.drawable.plugin_bai_nia_12, 3500),
        Frame(R.drawable.plugin_bai_nia_13, 100),
        Frame(R.drawable.plugin_bai_nia_14, 100),
        Frame(R.drawable.plugin_bai_nia_15, 100)
    )

    /**
     * Last decoded frame; it is null until the first frame starts, and while null, onDraw logs and
     * skips drawing.
     */
    private var currentFrame: Bitmap? = null
    /**
     * A value of 0 means no frame yet, so before any frame starts the target of 0 matches and
     * nothing is decoded.
     */
    private var currentDrawable = 0
    private val decodeOptions = BitmapFactory.Options()

    /**
     * 整体的时间轴
     */
    private val timeline = arrayOfNulls<TimedFrame>(26)
    /**
     * Absolute time the last greeting frame ends: startTime + 10 × 1000 + 12 × 200 + 3500 + 3 ×
     * 100 = startTime + 16200 ms.
     */
    private var endTime: Long = 0
    private var completed = false

    init {
        // The countdown is built first, because it fills slots 0 to 9 and returns the greeting's
        // start, which fills slots 10 to 25.
        endTime = buildBaiNiaTimeline(buildCountdownTimeline(startTime))
    }

    /**
     * 加入拜年啦的timeline
     * @param startTime 拜年啦开始时间
     * @return 拜年啦走完的时间
     */
    private fun buildBaiNiaTimeline(startTime: Long): Long {
        var startTime = startTime
        timeline[countdownFrames.size] = TimedFrame(startTime, baiNiaFrames[0])
        for (i in 1 until baiNiaFrames.size) {
            // Each frame starts when the previous one's duration ends. If the greeting starts at
            // T, frame 12 starts at T + 2400 and frame 13 at T + 5900.
            startTime += baiNiaFrames[i - 1].durationMs
            timeline[countdownFrames.size + i] = TimedFrame(startTime, baiNiaFrames[i])
        }

        return startTime + baiNiaFrames.last().durationMs
    }

    /**
     * 加入倒计时的timeline
     * @return 倒计时10s走完的时间,可用于 拜年啦的开始
     */
    private fun buildCountdownTimeline(startTime: Long): Long {
        var startTime = startTime
        timeline[0] = TimedFrame(startTime, countdownFrames[0])
        for (i in 1 until countdownFrames.size) {
            startTime += countdownFrames[i - 1].durationMs
            timeline[i] = TimedFrame(startTime, countdownFrames[i])
        }

        // Countdown frame i starts at startTime + i × 1000, so this returns startTime + 10000.
        return startTime + countdownFrames.last().durationMs
    }

    override fun update() {
        if (endTime > System.currentTimeMillis()) {
            var target = 0
            //根据当前时间，选取应该显示的动画帧
            for (i in timeline.indices.reversed()) {//从26-1 ,-1
                val tFrame = timeline[i]
                //会先走倒计时然后 走拜年啦
                if (tFrame != null && tFrame.startTime < System.currentTimeMillis()) {
                    // Scanning from the end yields the latest frame that started strictly before
                    // now. For now = startTime + 10250, that is slot 11, started at startTime +
                    // 10200.
                    target = tFrame.frame.drawableId
                    break
                }
            }

            //如果需要更新
            if (target != currentDrawable) {
                currentDrawable = target
                currentFrame = createFrameBitmap(target)
            }
        } else if (!completed) {
            completed = true
            //如果动画播放完成，通知完成
            GlobalScope.launch(Dispatchers.Main) {
                // Runs on the main dispatcher, whichever thread called update.
                listener?.onComplete(this@BaiNiaBubble)
            }
        }
    }

    private fun createFrameBitmap(drawableId: Int): Bitmap {
        // The sample size comes first because that step resets inJustDecodeBounds, inBitmap and
        // inMutable on the same options object.
        decodeOptions.inSampleSize = computeSampleSize(drawableId, decodeOptions)
        decodeOptions.inJustDecodeBounds = false
        val context = BaseApp.gContext
        // Equal source and target densities stop BitmapFactory from density-scaling, so the size
        // depends only on inSampleSize.
        decodeOptions.inDensity = context.resources.displayMetrics.densityDpi
        decodeOptions.inTargetDensity = context.resources.displayMetrics.densityDpi
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On the first frame there is nothing to reuse, so a new bitmap is allocated.
            if (currentFrame != null) {
                // 复用上一帧的 Bitmap 内存
                decodeOptions.inBitmap = currentFrame
                decodeOptions.inMutable = true
            }
        }

        return BitmapFactory.decodeResource(context.resources, drawableId, decodeOptions)
    }

    /**
     * 计算解码的采样率,使图片不超过控件的宽高
     */
    private fun computeSampleSize(drawableId: Int, options: BitmapFactory.Options): Int {
        options.inJustDecodeBounds = true
        options.inSampleSize = 1
        options.inBitmap = null
        options.inMutable = false
        val context = BaseApp.gContext
        BitmapFactory.decodeResource(context.resources, drawableId, decodeOptions)
        var picWidth = decodeOptions.outWidth
        var picHeight = decodeOptions.outHeight
        // Both dimensions are halved until they fit the view, so a 1080 × 1920 frame in a 540 ×
        // 960 view gives 2. With a view size still at 0, halving runs until both dimensions reach
        // 0.
        var inSampleSize = 1
        while (picWidth > width || picHeight > height) {
            // 按2的次幂 进行缩放
            picWidth = picWidth shr 1
            picHeight = picHeight shr 1
            inSampleSize = inSampleSize shl 1
        }

        return inSampleSize
    }

    override fun onDraw(canvas: Canvas, paint: Paint) {
        val frame = currentFrame ?: run {
            Logger.error("BaiNia", "curFrame is null!")
            return
        }
        // 将帧图缩放到宽度和控件宽度一致、高度居中
        val width = this.width
        val h = height
        val scale = width.toFloat() / frame.width
        val matrix = Matrix()
        // A 540 × 960 view and a 540 × 720 frame give scale 1 and an offset of 120 down. A taller
        // frame gets a negative offset and is cut evenly.
        matrix.preScale(scale, scale)
        // postTranslate is applied after the scale, so this offset stays in view space.
        matrix.postTranslate(0f, (h - scale * frame.height) / 2)
        canvas.drawBitmap(frame, matrix, paint)
    }
}
