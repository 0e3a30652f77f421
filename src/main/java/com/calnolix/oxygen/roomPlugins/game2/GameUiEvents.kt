/*
 * Defines nested event classes. Most carry one value: a screen position, an indexed and possibly
 * null array of grab records, an envelope open response, an open-detail response in three
 * variants, an int array, or a flag. Start, Hide and Dismiss carry nothing.
 */
package com.calnolix.oxygen.roomPlugins.game2

import android.graphics.PointF
import app.proto2.RedEnvelopeProto

class GameUiEvents {
    class PositionEvent(val position: PointF) {
    }

    class Start

    class IndexedItems(val index: Int, val items: Array<RedEnvelopeProto.GrabRecord>?) {
    }

    class ResponseEvent(val response: RedEnvelopeProto.OpenEnvelopeResponse) {
    }

    class Hide

    class RedEnvelopeLucky(val luckyInfo: RedEnvelopeProto.OpenDetailResponse) {
    }

    class RedEnvelopeLuckyOpen(val luckyInfo: RedEnvelopeProto.OpenDetailResponse) {
    }

    class RedEnvelopeLuckyAlt(val luckyInfo: RedEnvelopeProto.OpenDetailResponse) {
    }

    class ValidTimes(val validTimes: IntArray) {
    }

    class FlagEvent(val flag: Boolean) {
    }

    class Dismiss
}
