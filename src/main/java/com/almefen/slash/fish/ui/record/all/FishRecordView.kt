/*
 * Contract through which the presenter hands fetched record items to the screen.
 */
package com.almefen.slash.fish.ui.record.all

import proto.game.nano.GameExt

interface FishRecordView {
    fun showRecords(records: MutableList<GameExt.RecordItem>)
}
