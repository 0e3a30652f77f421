/*
 * Panel callbacks that PkPanelPresenter drives from room events.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp

/**
 * 处理PK悬浮面板显示响应
 */
interface PkPanelView {

    fun show()

    /**
     * 刷新pk
     */
    fun refresh()
    fun hide()
}
