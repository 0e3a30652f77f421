package com.cyvovel.wolf.service.protocol;

import app.proto2.GameMessages;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("MoneyRequests.<Name>").
 */
public class MoneyRequests {
    public static class FetchMoneyRequest extends WolfRequest<GameMessages.EmptyAck, GameMessages.MoneyUpdate> {
        public FetchMoneyRequest(GameMessages.EmptyAck request) {
            super(request);
        }

        @Override
        public GameMessages.MoneyUpdate newResponse() {
            return new GameMessages.MoneyUpdate();
        }

        @Override
        public String getInterfaceName() {
            return "MoneyRequests.FetchMoneyRequest";
        }
    }
}
