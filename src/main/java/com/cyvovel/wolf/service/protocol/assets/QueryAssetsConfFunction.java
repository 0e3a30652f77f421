package com.cyvovel.wolf.service.protocol.assets;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import app.proto2.GameMessages;

/**
 * Request whose command id the code does not name; it travels under the alias "QueryAssetsConfFunction".
 */
public class QueryAssetsConfFunction extends WolfRequest<GameMessages.EmptyRequest, GameMessages.AssetConfigMap> {
    public QueryAssetsConfFunction(GameMessages.EmptyRequest request) {
        super(request);
    }

    @Override
    public GameMessages.AssetConfigMap newResponse() {
        return new GameMessages.AssetConfigMap();
    }

    @Override
    public String getInterfaceName() {
        return "QueryAssetsConfFunction";
    }
}
