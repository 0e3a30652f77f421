/*
 * Base for request classes that start disabled and retryable, with a newResponse that yields null
 * until a subclass supplies a response. Both nested handlers override newResponse to return a
 * fresh body from getScheme, so neither reaches the null default. Each names itself with a numeric
 * code string. Cmd10001Handler also fixes isSilent to false and getErrorCode to 1.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.UserPushMessages;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

abstract public class WolfNullableRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {
    public WolfNullableRequest(Req request) {
        super(request);
    }

    /**
     * Returns null for any subclass that does not override it. Both nested handlers here do
     * override it.
     */
    @Override
    public Rsp newResponse() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    public static class Cmd10002Handler extends WolfNullableRequest<UserPushMessages.Cmd10002Request, UserPushMessages.Cmd10002Body> {
        public UserPushMessages.Cmd10002Body getScheme() {
            return new UserPushMessages.Cmd10002Body();
        }

        @Override
        public UserPushMessages.Cmd10002Body newResponse() {
            return getScheme();
        }

        @Override
        public String getInterfaceName() {
            return "10002";
        }

        public Cmd10002Handler(UserPushMessages.Cmd10002Request request) {
            super(request);
        }
    }

    public static class Cmd10001Handler extends WolfNullableRequest<UserPushMessages.Cmd10001Request, UserPushMessages.Cmd10001Body> {
        public UserPushMessages.Cmd10001Body getScheme() {
            return new UserPushMessages.Cmd10001Body();
        }

        @Override
        public UserPushMessages.Cmd10001Body newResponse() {
            return getScheme();
        }

        @Override
        public String getInterfaceName() {
            return "10001";
        }

        public Cmd10001Handler(UserPushMessages.Cmd10001Request request) {
            super(request);
        }

        @Override
        public boolean isSilent() {
            return false;
        }

        /**
         * Constant 1 for every instance, whatever the request contains.
         */
        @Override
        public int getErrorCode() {
            return 1;
        }
    }
}
