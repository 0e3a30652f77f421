package com.cyvovel.wolf.service.protocol.reward;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import app.proto2.GiftProto;

/**
 * Request whose command id the code does not name; it travels under the alias "GetNewUserRewardFunction".
 */
public class GetNewUserRewardFunction extends WolfRequest<GiftProto.SignDay, GiftProto.GiftIdList> {
    public GetNewUserRewardFunction(GiftProto.SignDay request) {
        super(request);
    }

    @Override
    public GiftProto.GiftIdList newResponse() {
        return new GiftProto.GiftIdList();
    }

    @Override
    public String getInterfaceName() {
        return "GetNewUserRewardFunction";
    }
}
