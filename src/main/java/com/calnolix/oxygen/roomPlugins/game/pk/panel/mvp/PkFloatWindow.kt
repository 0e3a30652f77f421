/*
 * Contract for a pk float window: its root view, refresh, and slide animations.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp

import android.view.View

/**
 * pk 悬浮窗
 */
interface PkFloatWindow {

    val view: View
    fun refresh()

    /**
     * 缩回
     */
    fun slideOut()

    /**
     * 展开
     */
    fun slideIn()
}
