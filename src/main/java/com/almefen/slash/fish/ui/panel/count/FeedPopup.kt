/*
 * Count popup whose selection posts a BaitCountEvent carrying the picked number and then closes
 * itself.
 */
package com.almefen.slash.fish.ui.panel.count

import android.content.Context
import com.almefen.slash.fish.event.FishEvents
import com.almefen.slash.fish.ui.popup.CountPopWindow

class FeedPopup(context: Context) : CountPopWindow(context) {

    override fun onCountSelected(count: Int) {
        postEvent(FishEvents.BaitCountEvent(count))
        dismiss()
    }
}
