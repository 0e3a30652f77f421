package com.cyvovel.wolf.service.protocol.sys;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import app.proto2.RoomProtos;

/**
 * Request whose command id the code does not name; it travels under the alias "SysMaintainFunction".
 */
public class SysMaintainFunction extends WolfRequest<RoomProtos.SysMaintainReq, RoomProtos.SysMaintainRes> {
    public SysMaintainFunction(RoomProtos.SysMaintainReq request) {
        super(request);
    }

    @Override
    public RoomProtos.SysMaintainRes newResponse() {
        return new RoomProtos.SysMaintainRes();
    }

    @Override
    public String getInterfaceName() {
        return "SysMaintainFunction";
    }
}
