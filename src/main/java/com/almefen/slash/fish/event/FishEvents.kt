/*
 * Nested event classes for fish UI state, each carrying at most one value, with NoDataEvent
 * carrying none.
 */
package com.almefen.slash.fish.event

import com.almefen.slash.fish.ui.exchange.show.ExchangeItem

class FishEvents {
    class NoDataEvent

    class BaitCountEvent(val baitCount: Int)

    class BallCountEvent(val ballCount: Int)

    class ExchangeItemEvent(val item: ExchangeItem)
}
