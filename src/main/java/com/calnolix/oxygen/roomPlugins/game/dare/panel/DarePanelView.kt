package com.calnolix.oxygen.roomPlugins.game.dare.panel

/**
 * Display states of the dare panel. DareOperatePanel implements them.
 */
interface DarePanelView {
  /**
   * 隐藏 dare 面板
   */
  fun hidePanel()

  /**
   * 显示 dare 说明
   */
  fun showIntro()

  /**
   * 显示 dare 操作
   */
  fun showOperate()

  /**
   * 显示 dare 结果
   */
  fun showResult()

  /**
   * 设置游戏是否进行中
   *
   * @param isRunning true=游戏进行中, false=游戏不在进行中
   */
  fun setGameRunning(isRunning: Boolean)
}
