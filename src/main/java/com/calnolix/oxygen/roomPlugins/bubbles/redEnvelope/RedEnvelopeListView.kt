/*
 * Receives each page of opened-envelope records from the list presenter for display.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import app.proto2.RedEnvelopeProto

/**
 * 房间内显示气泡记录的对话框
 */
interface RedEnvelopeListView {
    fun showRecords(data : RedEnvelopeProto.OpenDetailResponse);
}
