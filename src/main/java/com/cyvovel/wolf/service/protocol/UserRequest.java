package com.cyvovel.wolf.service.protocol;

import app.proto2.UserProto;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("UserRequest.<Name>").
 */
public class UserRequest {
    public static class BindPhoneGiftCall extends WolfRequest<UserProto.BindPhoneGiftQuery, UserProto.GiftInfoList> {
        public BindPhoneGiftCall(UserProto.BindPhoneGiftQuery request) {
            super(request);
        }

        @Override
        public UserProto.GiftInfoList newResponse() {
            return new UserProto.GiftInfoList();
        }

        @Override
        public String getInterfaceName() {
            return "UserRequest.BindPhoneGiftCall";
        }
    }
}
