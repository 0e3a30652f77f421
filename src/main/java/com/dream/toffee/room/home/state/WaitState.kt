/*
 * Panel state that shows the caller's one-based position against the chair count while they have a
 * status, and otherwise shows an idle or icon layout. When the mic is locked, resetView is used.
 * In both update and refreshIdle, an open chair goes to showWaitCount. For a closed chair, update
 * still shows the position, while refreshIdle always shows idle.
 */
package com.dream.toffee.room.home.state

import android.view.View
import com.dream.toffee.room.home.operation.RoomBottomPresenter

class WaitState : BasePanelState {

    constructor(presenter: RoomBottomPresenter) : super(presenter)


    override fun update() {
        if (presenter.isMicLocked) {
            resetView()
        } else {
            presenter.setMikeIconVisible(View.GONE)
            if (presenter.isChairOpen()) {
                showWaitCount()
            } else {
                // A status of 0 or more shows "status+1/count". For example, status 0 with 8
                // chairs shows "1/8".
                if (presenter.getRoomStatus() > -1) {
                    presenter.setUpMicTipVisible(View.GONE)
                    presenter.setOwnerRankVisible(View.VISIBLE)
                    presenter.setOwnerRankText("${presenter.getRoomStatus() + 1}/${presenter.getChairCount()}")
                    presenter.setRankIconVisible(View.GONE)
                    presenter.setMicPlaceHolderVisible(View.GONE)
                } else {
                    showIdle()
                }
            }
        }
    }

    /**
     * The idle layout shows the placeholder and up-mic tip with neither rank icon nor rank text.
     */
    private fun showIdle() {
        presenter.setMicPlaceHolderVisible(View.VISIBLE)
        presenter.setUpMicTipVisible(View.VISIBLE)
        presenter.setRankIconVisible(View.GONE)
        presenter.setOwnerRankVisible(View.GONE)
    }

    /**
     * Unlike SeatCountState, the count alone is never shown. Without a status, only the rank icon
     * and placeholder appear.
     */
    private fun showWaitCount() {
        presenter.setUpMicTipVisible(View.GONE)
        if (presenter.getRoomStatus() > -1) {
            presenter.setOwnerRankVisible(View.VISIBLE)
            presenter.setOwnerRankText("${presenter.getRoomStatus() + 1}/${presenter.getChairCount()}")
            presenter.setRankIconVisible(View.GONE)
            presenter.setMicPlaceHolderVisible(View.GONE)
        } else {
            presenter.setOwnerRankVisible(View.GONE)
            presenter.setMicPlaceHolderVisible(View.VISIBLE)
            presenter.setRankIconVisible(View.VISIBLE)
        }
    }


    /**
     * After the base defaults, the rank text is hidden too, so a locked mic shows no count.
     */
    override fun resetView() {
        super.resetView()
        presenter.setOwnerRankVisible(View.GONE)
    }

    override fun refreshIdle() {
        if (presenter.isMicLocked) {
            resetView()
        } else {
            presenter.setMikeIconVisible(View.GONE)
            if (presenter.isChairOpen()) {
                showWaitCount()
            } else {
                showIdle()
            }
        }
    }
}
