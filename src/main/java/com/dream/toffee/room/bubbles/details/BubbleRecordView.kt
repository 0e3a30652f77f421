/*
 * Declares the callback that gives grab records, possibly null, to the screen.
 */
package com.dream.toffee.room.bubbles.details

import app.proto2.RedEnvelopeProto

interface BubbleRecordView {
    fun showRecords(records: Array<RedEnvelopeProto.GrabRecord>?)
}
