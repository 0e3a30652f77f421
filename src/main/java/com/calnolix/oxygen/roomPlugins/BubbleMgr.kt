package com.calnolix.oxygen.roomPlugins

import app.proto2.RedEnvelopeProto

/**
 * 红包组件的
 */
interface BubbleMgr {
    /**
     * Opens the chat red envelope dialog (ImRedEnvelopeDialog) for the response.
     */
    fun showImRedEnvelopeDialog(redEnvelopeResponse: RedEnvelopeProto.OpenEnvelopeResponse)

    /**
     * Pokes the given red envelope with type 1.
     */
    fun pokeRedEnvelope(redEnvelopeId:String)

    /**
     * Queries the red envelope log of the given type; the list is posted as IndexedItems.
     */
    fun queryRedEnvelopeLog(type:Int)

    /**
     * Opens (grabs) the red envelope; the detail is posted as RedEnvelopeLuckyOpen.
     */
    fun openBubble(type:Int, redEnvelopeId:String)

    /**
     * Sends a red envelope.
     */
    fun sendRedEnvelope(redEnvelopeNum:Int, goldEach: Int,greeting:String, validTime:Int, wealthLevel:Int, charmLevel:Int, levelOption:Int, type:Int, targetPlayerId:Long)

    /**
     * Opens the send dialog for a private-chat red envelope to the given player.
     */
    fun showPrivateSendRedEnvelopeDialog( targetId: Long)

    /**
     * Opens the room red envelope dialog (RedEnvelopeDialog) for the detail response.
     */
    fun showRedEnvelopeDialog(redEnvelopeLuckyRes: RedEnvelopeProto.OpenDetailResponse)

    /**
     * Opens the send dialog for a room red envelope.
     */
    fun showSendRedEnvelopeDialog()

    /**
     * Queries the receive result page at pageIndex; it is posted as RedEnvelopeLuckyAlt.
     */
    fun queryBubbleReceiveResultPage(pageIndex:Int)

    /**
     * Queries the red envelope config; its valid times are posted as ValidTimes.
     */
    fun queryRedEnvelopeConfig()

    /**
     * Cancels the red envelope the session holds.
     */
    fun cancelRedEnvelope()

    /**
     * Pokes the session's current red envelope with type 0.
     */
    fun pokeCurrentRedEnvelope()

    /**
     * Destroys the bubble animation container.
     */
    fun destroyBubbleAnimContainer()

    /**
     * Resets the session, posts Start and destroys the bubble animation container.
     */
    fun resetSession()

    /**
     * Opens the bubble details dialog.
     */
    fun showBubbleDetailsDialog()

}
