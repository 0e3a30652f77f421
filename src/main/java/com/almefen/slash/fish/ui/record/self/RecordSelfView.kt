/*
 * Contract the presenter uses to push loaded records into the fragment.
 */
package com.almefen.slash.fish.ui.record.self

import proto.game.nano.GameExt

internal interface RecordSelfView {
    fun showRecords(records: MutableList<GameExt.RecordItem>)
}
