package com.dream.toffee.room.home.operation.rankmic.mic

import app.proto2.RoomProtos2

/**
 * The mic queue screen as its presenter drives it.
 */
interface RankMicView {
    fun showRankList(list: MutableList<RoomProtos2.MemberInfo>)

    fun onRankHidden()

    fun onRankReset()

    fun updateButtonText()

    fun updateButtonVisibility()

    fun refreshAdapter()
}
