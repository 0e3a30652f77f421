/*
 * Starts the countdown-and-greeting frame animation. play adds a fresh ElementSurfaceView to the
 * given parent and builds a BaiNiaBubble from startTime. It adds the bubble to that view, which
 * also receives the bubble's completion callback.
 */
package com.calnolix.oxygen.roomPlugins.bainian

import android.widget.FrameLayout
import com.calnolix.oxygen.roomPlugins.bubbles.animation.ElementSurfaceView
import com.dalvenix.core.log.Logger

/**
 *  @description 执行拜年帧动画
 */
class BaiNiaAnimContainer {
    private var parentView: FrameLayout? = null
    private var animView: ElementSurfaceView? = null
    fun play(parent: FrameLayout, startTime: Long) {
        // A second play while the current view still runs is refused and only logged.
        if (animView != null && animView?.running == true) {
            Logger.error("RoomPlugin_BaiNiaAnimContainer", "anim is running, do not run again!")
            return
        }
        attachTo(parent)
        val bainiaBubble = BaiNiaBubble(startTime)
        bainiaBubble.setListener(animView)
        animView?.addElement(bainiaBubble)
    }

    private fun attachTo(parent: FrameLayout) {
        parentView = parent
        val context = parent.context
        animView = ElementSurfaceView(context)
        parent.addView(animView)
    }
}
