package com.cyvovel.wolf.service.protocol.reward;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import app.proto2.GiftProto;

/**
 * Request whose command id the code does not name; it travels under the alias "QueryNewUserGiftFunction".
 */
public class QueryNewUserGiftFunction extends WolfRequest<GiftProto.EmptyRequest, GiftProto.TimeLimitGift> {
    public QueryNewUserGiftFunction(GiftProto.EmptyRequest request) {
        super(request);
    }

    @Override
    public GiftProto.TimeLimitGift newResponse() {
        return new GiftProto.TimeLimitGift();
    }

    @Override
    public String getInterfaceName() {
        return "QueryNewUserGiftFunction";
    }
}
