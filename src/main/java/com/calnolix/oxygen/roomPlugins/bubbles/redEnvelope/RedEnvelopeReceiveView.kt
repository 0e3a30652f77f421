/*
 * Receive dialog contract: close itself, or show the response from opening or querying an
 * envelope.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import app.proto2.RedEnvelopeProto

interface RedEnvelopeReceiveView {
    fun closeDialog();
    fun showReceiveResult(data : RedEnvelopeProto.OpenDetailResponse);
    fun showQueryResult(data : RedEnvelopeProto.OpenDetailResponse);
}
