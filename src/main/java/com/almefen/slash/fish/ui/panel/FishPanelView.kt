/*
 * Callbacks through which FishPanelPresenter pushes panel data, counts, selections and fishing
 * results onto the screen.
 */
package com.almefen.slash.fish.ui.panel

import proto.game.nano.GameExt

interface FishPanelView {
    fun showBallCount(count: Int)
    fun showEnterData(fishEnterRes: GameExt.FishEnterRes)
    fun showFishResult(fishResultRes: GameExt.FishResultRes)
    fun hideResultView()
    fun showBaitCount(count: Int)
    fun showSelectedData(data: GameExt.FishEnterRes)
    fun showSelectedItems(ids: IntArray)
    fun showFeedCount(count: Int)
}
