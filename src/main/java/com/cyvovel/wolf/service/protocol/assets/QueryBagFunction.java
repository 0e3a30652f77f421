package com.cyvovel.wolf.service.protocol.assets;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import app.proto2.GameMessages;

/**
 * Request whose command id the code does not name; it travels under the alias "QueryBagFunction".
 */
public class QueryBagFunction extends WolfRequest<GameMessages.EmptyReply, GameMessages.ItemBundle> {
    public QueryBagFunction(GameMessages.EmptyReply request) {
        super(request);
    }

    @Override
    public GameMessages.ItemBundle newResponse() {
        return new GameMessages.ItemBundle();
    }

    @Override
    public String getInterfaceName() {
        return "QueryBagFunction";
    }
}
