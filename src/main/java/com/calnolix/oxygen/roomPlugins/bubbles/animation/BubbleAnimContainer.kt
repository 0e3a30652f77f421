/*
 * Hosts the bubble animation surface inside a given FrameLayout and plays an explosion where a
 * bubble is popped. Construction adds a new ElementSurfaceView to the layout and registers for
 * EventBus events. Each GameUiEvents.PositionEvent decodes an SVGA asset and adds a
 * BubbleExplodeAnim at the event's position to that surface. destroy() tears the surface down and
 * unregisters; until it is called, the bus keeps this object registered.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

import android.widget.FrameLayout
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BubbleAnimContainer(container: FrameLayout) {

    private var container: FrameLayout? = container

    private var pool: BubblePool = BubblePool()

    private var surface: ElementSurfaceView? = ElementSurfaceView(container.context)

    private var dismissRunnable: Runnable? = null

    private var cleanupRunnable: Runnable? = null

    init {
        container.addView(surface)
        EventBus.register(this)
    }

    /**
     * The body runs at most once, because clearing surface marks the container as released and
     * later calls then do nothing.
     */
    private fun release() {
        val currentSurface = surface
        if (currentSurface != null) {
            currentSurface.stopAnim()
            container?.removeView(currentSurface)
            container?.removeCallbacks(dismissRunnable)
            container?.removeCallbacks(cleanupRunnable)
            pool.reset()
            surface = null
            container = null
        }
    }

    fun destroy() {
        release()
        EventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBubbleExplode(event: GameUiEvents.PositionEvent) {
        if (container == null) {
            Logger.e("BubbleAnimContainer", "onBubbleExplode, but container is null!")
        } else {
            SVGAParser(container!!.context).decodeFromAssets("room_plugins_bubble_boom.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Decoding finishes later, so container is checked again here. If destroy()
                    // has nulled it in the meantime, the result is dropped rather than added to a
                    // stopped surface.
                    if (this@BubbleAnimContainer.container != null) {
                        val explodeAnim = BubbleExplodeAnim(SVGADrawable(videoItem), event.position)
                        this@BubbleAnimContainer.surface?.addElement(explodeAnim)
                        this@BubbleAnimContainer.container?.postDelayed(this@BubbleAnimContainer.dismissRunnable, 1000L)
                    }
                }

                override fun onError() {
                    EventBus.reportError("BubbleAnimContainer", "decodeFromAssets error!")
                }
            })
        }
    }
}
