/*
 * Event payloads that FishModuleService posts after fish requests or pushes. FeedEvent echoes the
 * request's ids, and ExchangeSuccessEvent only signals success.
 */
package com.almefen.slash.fish.message

import proto.game.nano.GameExt

class FishMessages {
    class FishResultEvent(val result: GameExt.FishResultRes)

    class SelfRecordsEvent(val records: Array<GameExt.RecordItem>)

    class AllRecordsEvent(val records: Array<GameExt.RecordItem>)

    class FishPanelEvent(val data: GameExt.FishEnterRes)

    class FeedEvent(val ids: IntArray)

    class ExchangeSuccessEvent

    class BaitEvent(val count: Int)
}
