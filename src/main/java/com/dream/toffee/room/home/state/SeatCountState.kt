/*
 * Panel state that shows the caller's position against the chair count, or the count alone, unless
 * the mic is locked. When the mic is locked, resetView is used. update and refreshIdle hide the
 * mike icon and use showProgress for an open chair. For a closed chair, update still shows
 * position or count, while refreshIdle always shows the idle layout.
 */
package com.dream.toffee.room.home.state

import android.view.View
import com.dream.toffee.room.home.operation.RoomBottomPresenter

class SeatCountState : BasePanelState {

    constructor(presenter: RoomBottomPresenter) : super(presenter)


    override fun update() {
        if (presenter.isMicLocked) {
            resetView()
        } else {
            presenter.setMikeIconVisible(View.GONE)
            if (presenter.isChairOpen()) {
                showProgress()
            } else {
                // A status of 0 or more is shown one-based against the chair count. For example,
                // status 2 with 5 chairs shows "3/5" and hides the placeholder.
                if (presenter.getRoomStatus() > -1) {
                    presenter.setUpMicTipVisible(View.GONE)
                    presenter.setOwnerRankVisible(View.VISIBLE)
                    presenter.setOwnerRankText("${presenter.getRoomStatus() + 1}/${presenter.getChairCount()}")
                    presenter.setRankIconVisible(View.GONE)
                    presenter.setMicPlaceHolderVisible(View.GONE)
                } else {
                    // Without a status, a positive count keeps both the placeholder and the up-mic
                    // tip next to the count text. A count of 0 or less shows the rank icon
                    // instead.
                    if (presenter.getChairCount() > 0) {
                        presenter.setMicPlaceHolderVisible(View.VISIBLE)
                        presenter.setRankIconVisible(View.GONE)
                        presenter.setOwnerRankVisible(View.VISIBLE)
                        presenter.setUpMicTipVisible(View.VISIBLE)
                        presenter.setOwnerRankText("${presenter.getChairCount()}")
                    } else {
                        presenter.setUpMicTipVisible(View.VISIBLE)
                        presenter.setOwnerRankVisible(View.GONE)
                        presenter.setMicPlaceHolderVisible(View.VISIBLE)
                        presenter.setRankIconVisible(View.VISIBLE)
                    }
                }
            }
        }

    }

    /**
     * Same choice as the closed branch of update, except the tip is always hidden and the
     * placeholder is hidden when a positive count is shown. The caller hides the mike icon
     * beforehand.
     */
    private fun showProgress() {
        presenter.setUpMicTipVisible(View.GONE)
        if (presenter.getRoomStatus() > -1) {
            presenter.setOwnerRankVisible(View.VISIBLE)
            presenter.setOwnerRankText("${presenter.getRoomStatus() + 1}/${presenter.getChairCount()}")
            presenter.setRankIconVisible(View.GONE)
            presenter.setMicPlaceHolderVisible(View.GONE)
        } else {
            if (presenter.getChairCount() > 0) {
                presenter.setMicPlaceHolderVisible(View.GONE)
                presenter.setRankIconVisible(View.GONE)
                presenter.setOwnerRankVisible(View.VISIBLE)
                presenter.setOwnerRankText("${presenter.getChairCount()}")
            } else {
                presenter.setOwnerRankVisible(View.GONE)
                presenter.setMicPlaceHolderVisible(View.VISIBLE)
                presenter.setRankIconVisible(View.VISIBLE)
            }
        }
    }


    /**
     * Runs the base defaults first and then replaces its rank icon with the count text when the
     * count is above 0.
     */
    override fun resetView() {
        super.resetView()

        if (presenter.getChairCount() > 0) {
            presenter.setRankIconVisible(View.GONE)
            presenter.setOwnerRankVisible(View.VISIBLE)
            presenter.setOwnerRankText("${presenter.getChairCount()}")
        } else {
            presenter.setRankIconVisible(View.VISIBLE)
            presenter.setOwnerRankVisible(View.GONE)
        }
    }

    override fun refreshIdle() {
        if (presenter.isMicLocked) {
            resetView()
        } else {
            presenter.setMikeIconVisible(View.GONE)
            if (presenter.isChairOpen()) {
                showProgress()
            } else {
                presenter.setMicPlaceHolderVisible(View.VISIBLE)
                presenter.setUpMicTipVisible(View.VISIBLE)
                presenter.setRankIconVisible(View.VISIBLE)
                presenter.setOwnerRankVisible(View.GONE)
            }
        }
    }
}
