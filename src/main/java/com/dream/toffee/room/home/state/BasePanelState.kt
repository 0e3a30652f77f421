/*
 * Base for bottom-panel states that push visibility and enabled flags into the presenter.
 * Subclasses implement update and refreshIdle, and resetView gives a shared default layout.
 */
package com.dream.toffee.room.home.state

import android.view.View
import com.dream.toffee.room.home.operation.RoomBottomPresenter

abstract class BasePanelState(presenter: RoomBottomPresenter) {
    val presenter: RoomBottomPresenter = presenter
    abstract fun update()
    abstract fun refreshIdle()
    open fun resetView() {
        presenter.setMicPlaceHolderVisible(View.VISIBLE)
        presenter.setMikeIconVisible(View.VISIBLE)
        presenter.setUpMicTipVisible(View.GONE)
        presenter.setRankIconVisible(View.GONE)
        // The mike is enabled only when speaking is not banned and the mic is muted. A ban wins
        // over the mute flag.
        if (presenter.isSpeakBanned) {
            presenter.setMikeEnabled(false)
        } else if (presenter.isMicMuted) {
            presenter.setMikeEnabled(true)
        } else {
            presenter.setMikeEnabled(false)
        }
    }
}
