/*
 * Defines the request types for a set of numbered commands, each pairing one protobuf-nano request
 * message with the message its reply decodes into. The abstract base extends HttpRequest and fixes
 * three settings for every subclass here: enabled, not retryable, and no TLS. Each concrete class
 * supplies two things. The first is getInterfaceName, which returns its command code as a string.
 * The second is newResponse, which delegates to newBody to hand back a freshly built, empty
 * response message. TypedRequest factors out the commands whose reply is a LoginResponse, so those
 * subclasses only add a constructor and a code.
 */
package com.cyvovel.wolf.service.protocol;

import app.protocol.ProtocolMessages;
import app.proto2.ProtoMessages5;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

public abstract class ProtocolRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp>
{
    /**
     * Package-private, so only classes in this package can extend ProtocolRequest directly; the
     * request message is handed unchanged to HttpRequest.
     */
    ProtocolRequest(final Req nano)
    {
        super(nano);
    }

    /**
     * No nested class overrides this, so every command here reports itself as enabled.
     */
    @Override
    public boolean isEnabled()
    {
        return true;
    }

    /**
     * Returning false keeps every command in this file from being flagged as retryable, as none
     * override it.
     */
    @Override
    public boolean isRetryable()
    {
        return false;
    }
    
    /**
     * Fixed at false for every subclass here; a command needing TLS would have to override this.
     */
    @Override
    protected boolean isTlsAllowed()
    {
        return false;
    }

    /**
     * Fixes the response type to LoginResponse, so Cmd20008 through Cmd20012 inherit newResponse
     * and newBody and differ only in request type and interface name.
     */
    public abstract static class TypedRequest<Req extends MessageNano> extends ProtocolRequest<Req, ProtocolMessages.LoginResponse>
    {
        @Override
        public ProtocolMessages.LoginResponse newResponse()
        {
            return newBody();
        }

        public TypedRequest(final Req nano)
        {
            super(nano);
        }

        /**
         * Builds a new empty LoginResponse on each call, so two requests never share one response
         * instance.
         */
        public ProtocolMessages.LoginResponse newBody()
        {
            return new ProtocolMessages.LoginResponse();
        }
    }

    /**
     * Command 20006 sends a PhoneNumber and expects an EmptyAck back.
     */
    public static class Cmd20006Request extends ProtocolRequest<ProtocolMessages.PhoneNumber, ProtocolMessages.EmptyAck>
    {
        @Override
        public ProtocolMessages.EmptyAck newResponse()
        {
            return newBody();
        }

        /**
         * Protected constructors here and below mean instances can only be created from this
         * package or from subclasses.
         */
        protected Cmd20006Request(final ProtocolMessages.PhoneNumber request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            // The command code is returned as a string; it is what tells apart classes that share
            // request or response types.
            return "20006";
        }
        
        public ProtocolMessages.EmptyAck newBody()
        {
            return new ProtocolMessages.EmptyAck();
        }
    }

    /**
     * Command 20007 sends an SmsVerifyRequest and decodes the reply as an SmsCodeResponse.
     */
    public static class Cmd20007Request extends ProtocolRequest<ProtocolMessages.SmsVerifyRequest, ProtocolMessages.SmsCodeResponse>
    {
        @Override
        public ProtocolMessages.SmsCodeResponse newResponse()
        {
            return newBody();
        }

        protected Cmd20007Request(final ProtocolMessages.SmsVerifyRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "20007";
        }
        
        public ProtocolMessages.SmsCodeResponse newBody()
        {
            return new ProtocolMessages.SmsCodeResponse();
        }
    }

    /**
     * Inherits its LoginResponse handling from TypedRequest; only the code "20008" is specific to
     * this class.
     */
    public static class Cmd20008Request extends TypedRequest<ProtocolMessages.ChannelInfo>
    {
        protected Cmd20008Request(final ProtocolMessages.ChannelInfo request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "20008";
        }
    }

    public static class Cmd20009Request extends TypedRequest<ProtocolMessages.RegisterRequest>
    {
        protected Cmd20009Request(final ProtocolMessages.RegisterRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "20009";
        }
    }

    public static class Cmd20010Request extends TypedRequest<ProtocolMessages.LoginByCodeRequest>
    {
        protected Cmd20010Request(final ProtocolMessages.LoginByCodeRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "20010";
        }
    }

    public static class Cmd20011Request extends TypedRequest<ProtocolMessages.PhoneSmsRequest>
    {
        protected Cmd20011Request(final ProtocolMessages.PhoneSmsRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "20011";
        }
    }

    public static class Cmd20012Request extends TypedRequest<ProtocolMessages.AuthRequest>
    {
        protected Cmd20012Request(final ProtocolMessages.AuthRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "20012";
        }
    }
    
    /**
     * Replies with EmptyMessage, a different type from the EmptyAck used by Cmd20006.
     */
    public static class Cmd20014Request extends ProtocolRequest<ProtocolMessages.AccountLoginRequest, ProtocolMessages.EmptyMessage>
    {
        @Override
        public ProtocolMessages.EmptyMessage newResponse()
        {
            return newBody();
        }

        protected Cmd20014Request(final ProtocolMessages.AccountLoginRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "20014";
        }
        
        public ProtocolMessages.EmptyMessage newBody()
        {
            return new ProtocolMessages.EmptyMessage();
        }
    }
    
    /**
     * Unlike the other commands, this one draws both its request and response types from
     * ProtoMessages5 rather than ProtocolMessages.
     */
    public static class Cmd30039Request extends ProtocolRequest<ProtoMessages5.ChangePasswordRequest, ProtoMessages5.EmptyResponse2>
    {
        @Override
        public ProtoMessages5.EmptyResponse2 newResponse()
        {
            return newBody();
        }

        protected Cmd30039Request(final ProtoMessages5.ChangePasswordRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "30039";
        }
        
        public ProtoMessages5.EmptyResponse2 newBody()
        {
            return new ProtoMessages5.EmptyResponse2();
        }
    }
}
