/*
 * Panel state that shows the chair count in the rank text, or the rank icon when there is nothing
 * to count. update always shows the count, while refreshIdle shows it only when the chair is open.
 * Both show the mic placeholder and mike icon and hide the up-mic tip.
 */
package com.dream.toffee.room.home.state

import android.view.View
import com.dream.toffee.room.home.operation.RoomBottomPresenter

class CountState : BasePanelState {

    constructor(presenter: RoomBottomPresenter) : super(presenter)


    override fun update() {
        // The icon replaces the text only when the count is 0 or less and the chair is not full.
        // For example, a count of 3 shows "3", and a count of 0 on a full chair still shows "0".
        if (presenter.getChairCount() <= 0 && !presenter.isChairFull()) {
            presenter.setOwnerRankVisible(View.GONE)
            presenter.setRankIconVisible(View.VISIBLE)
        } else {
            presenter.setOwnerRankText("${presenter.getChairCount()}")
            presenter.setOwnerRankVisible(View.VISIBLE)
            presenter.setRankIconVisible(View.GONE)
        }
        presenter.setMicPlaceHolderVisible(View.VISIBLE)
        presenter.setMikeIconVisible(View.VISIBLE)
        presenter.setUpMicTipVisible(View.GONE)
        // Unlike resetView, no ban check happens here, so the mike enabled flag follows isMicMuted
        // alone.
        if (presenter.isMicMuted) {
            presenter.setMikeEnabled(true)
        } else {
            presenter.setMikeEnabled(false)
        }
    }

    override fun refreshIdle() {
        if (presenter.isChairOpen()) {
            if (presenter.getChairCount() <= 0 && !presenter.isChairFull()) {
                presenter.setOwnerRankVisible(View.GONE)
                presenter.setRankIconVisible(View.VISIBLE)
            } else {
                presenter.setOwnerRankText("${presenter.getChairCount()}")
                presenter.setOwnerRankVisible(View.VISIBLE)
                presenter.setRankIconVisible(View.GONE)
            }
        } else {
            presenter.setOwnerRankVisible(View.GONE)
            presenter.setRankIconVisible(View.VISIBLE)
        }
        presenter.setMicPlaceHolderVisible(View.VISIBLE)
        presenter.setMikeIconVisible(View.VISIBLE)
        presenter.setUpMicTipVisible(View.GONE)
        if (presenter.isMicMuted) {
            presenter.setMikeEnabled(true)
        } else {
            presenter.setMikeEnabled(false)
        }
    }
}
