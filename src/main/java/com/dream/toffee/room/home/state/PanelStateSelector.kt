/*
 * Picks the panel state for the current presenter flags on each call. It returns one of three
 * lazily created instances.
 */
package com.dream.toffee.room.home.state

import com.dream.toffee.room.home.operation.RoomBottomPresenter

class PanelStateSelector(presenter: RoomBottomPresenter) {
    private val presenter: RoomBottomPresenter = presenter
    /**
     * Each state is built on first selection and the same instance is reused afterwards.
     */
    private val roomOwner by lazy { CountState(presenter) }
    private val roomManager by lazy { SeatCountState(presenter) }
    private val user by lazy { WaitState(presenter) }

    fun selectState(): BasePanelState {
        return when {
            // isManager is checked first, so a manager gets CountState even if the next condition
            // also holds.
            presenter.isManager() -> {
                roomOwner
            }
            // Kotlin's infix or evaluates both calls before combining them.
            presenter.isSelfMuted() or presenter.isSameClan() -> {
                roomManager
            }
            else -> {
                user
            }
        }
    }


}
