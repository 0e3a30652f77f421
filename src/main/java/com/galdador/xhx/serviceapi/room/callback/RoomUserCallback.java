package com.galdador.xhx.serviceapi.room.callback;

/**
 * Mate choice requests: start a round, choose a player, publish the result.
 */
public interface RoomUserCallback {

    /**
     * Chooses userId in the running mate choice.
     */
    void mateChoiceChair(long userId);

    /**
     * Starts a mate choice round.
     */
    void startMateChoice();
    /**
     * Asks the server to publish the mate choice result.
     */
    void requestMateChoiceResult();
}
