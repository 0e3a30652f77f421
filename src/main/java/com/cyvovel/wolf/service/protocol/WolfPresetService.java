package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages3;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("WolfPresetService.<Name>").
 */
public class WolfPresetService {
    public static class HeartbeatConfigCommand extends WolfRequest<ProtoMessages3.EmptyReply, ProtoMessages3.HeartbeatConfig> {
        public HeartbeatConfigCommand(ProtoMessages3.EmptyReply request) {
            super(request);
        }

        @Override
        public ProtoMessages3.HeartbeatConfig newResponse() {
            return new ProtoMessages3.HeartbeatConfig();
        }

        @Override
        public String getInterfaceName() {
            return "WolfPresetService.HeartbeatConfigCommand";
        }
    }
}
