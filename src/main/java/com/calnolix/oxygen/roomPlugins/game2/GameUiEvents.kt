package com.calnolix.oxygen.roomPlugins.game2

import android.graphics.PointF
import app.proto2.RedEnvelopeProto

/**
 * Getters return the very object passed in, so changing a PointF or array later changes the event
 * too.
 */
class GameUiEvents {
    class PositionEvent(private val position: PointF) {
        fun getPosition(): PointF = position
    }

    /**
     * Classes with no payload are told apart only by their type.
     */
    class Start

    /**
     * items may be null, which is not the same as an empty array.
     */
    class IndexedItems(private val index: Int, private val items: Array<RedEnvelopeProto.GrabRecord>?) {
        fun getIndex(): Int = index
        fun getItems(): Array<RedEnvelopeProto.GrabRecord>? = items
    }

    class ResponseEvent(private val response: RedEnvelopeProto.OpenEnvelopeResponse) {
        fun getResponse(): RedEnvelopeProto.OpenEnvelopeResponse = response
    }

    class Hide

    /**
     * These three classes wrap the same response type, so only the class says which case it is.
     */
    class RedEnvelopeLucky(private val luckyInfo: RedEnvelopeProto.OpenDetailResponse) {
        fun getLuckyInfo(): RedEnvelopeProto.OpenDetailResponse = luckyInfo
    }

    class RedEnvelopeLuckyOpen(private val luckyInfo: RedEnvelopeProto.OpenDetailResponse) {
        fun getLuckyInfo(): RedEnvelopeProto.OpenDetailResponse = luckyInfo
    }

    class RedEnvelopeLuckyAlt(private val luckyInfo: RedEnvelopeProto.OpenDetailResponse) {
        fun getLuckyInfo(): RedEnvelopeProto.OpenDetailResponse = luckyInfo
    }

    class ValidTimes(private val validTimes: IntArray) {
        fun getValidTimes(): IntArray = validTimes
    }

    class FlagEvent(private val flag: Boolean) {
        fun getFlag(): Boolean = flag
    }

    class Dismiss
}
