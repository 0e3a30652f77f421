package com.cyvovel.wolf.service.protocol.assets;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import app.proto2.GameMessages;

/**
 * Request whose command id the code does not name; it travels under the alias "QueryAssetsMoneyFunction".
 */
public class QueryAssetsMoneyFunction extends WolfRequest<GameMessages.EmptyAck, GameMessages.MoneyUpdate> {
    public QueryAssetsMoneyFunction(GameMessages.EmptyAck request) {
        super(request);
    }

    @Override
    public GameMessages.MoneyUpdate newResponse() {
        return new GameMessages.MoneyUpdate();
    }

    @Override
    public String getInterfaceName() {
        return "QueryAssetsMoneyFunction";
    }
}
