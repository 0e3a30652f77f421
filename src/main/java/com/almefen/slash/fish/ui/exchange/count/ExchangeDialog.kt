/*
 * A count picker popup: once a count is chosen, it posts a BallCountEvent carrying that count and
 * then dismisses itself.
 */
package com.almefen.slash.fish.ui.exchange.count

import android.content.Context
import com.almefen.slash.fish.event.FishEvents
import com.almefen.slash.fish.ui.popup.CountPopWindow

class ExchangeDialog(context: Context) : CountPopWindow(context) {
    override fun onCountSelected(count: Int) {
        post(FishEvents.BallCountEvent(count))
        dismiss()
    }
}
