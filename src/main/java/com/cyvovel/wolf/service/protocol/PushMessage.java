/*
 * Defines request types for numbered commands in the 60009 to 60013 range, all built on
 * MusicProtos messages. PushMessage extends HttpRequest and flips two of the base settings used by
 * ProtocolRequest: its subclasses report themselves as disabled but retryable. Each nested class
 * names its command code in getInterfaceName. Its newResponse delegates to newBody, which creates
 * a new empty response message.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.MusicProtos;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

public abstract class PushMessage <Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp>
{
    /**
     * Public, unlike ProtocolRequest's constructor, so PushMessage can be subclassed outside this
     * package.
     */
    public PushMessage(final Req nano)
    {
        super(nano);
    }

    @Override
    public boolean isEnabled()
    {
        // Returning false marks every PushMessage subclass as disabled, since none of them
        // override this.
        return false;
    }

    @Override
    public boolean isRetryable()
    {
        // Every PushMessage subclass is flagged as retryable, the opposite of the commands in
        // ProtocolRequest.
        return true;
    }
 
    /**
     * Command 60009 sends a SearchRequest and decodes the reply as a SongBatchResponse.
     */
    public static class Push60009 extends PushMessage<MusicProtos.SearchRequest, MusicProtos.SongBatchResponse>
    {
        @Override
        public MusicProtos.SongBatchResponse newResponse()
        {
            return newBody();
        }

        public Push60009(final MusicProtos.SearchRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "60009";
        }
        
        public MusicProtos.SongBatchResponse newBody()
        {
            return new MusicProtos.SongBatchResponse();
        }
    }

    /**
     * Command 60010 pairs a PageRequest with a SongListResponse.
     */
    public static class Push60010 extends PushMessage<MusicProtos.PageRequest, MusicProtos.SongListResponse>
    {
        @Override
        public MusicProtos.SongListResponse newResponse()
        {
            return newBody();
        }

        public Push60010(final MusicProtos.PageRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "60010";
        }
        
        public MusicProtos.SongListResponse newBody()
        {
            return new MusicProtos.SongListResponse();
        }
    }

    /**
     * Command 60011 sends an IdFilter and expects a TypeFilter back.
     */
    public static class Push60011 extends PushMessage<MusicProtos.IdFilter, MusicProtos.TypeFilter>
    {
        @Override
        public MusicProtos.TypeFilter newResponse()
        {
            return newBody();
        }

        public Push60011(final MusicProtos.IdFilter request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "60011";
        }
        
        public MusicProtos.TypeFilter newBody()
        {
            return new MusicProtos.TypeFilter();
        }
    }

    /**
     * Command 60012 pairs an IdResponse request with a TypeResponse reply.
     */
    public static class Push60012 extends PushMessage<MusicProtos.IdResponse, MusicProtos.TypeResponse>
    {
        @Override
        public MusicProtos.TypeResponse newResponse()
        {
            return newBody();
        }

        public Push60012(final MusicProtos.IdResponse request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "60012";
        }
        
        public MusicProtos.TypeResponse newBody()
        {
            return new MusicProtos.TypeResponse();
        }
    }

    /**
     * Extends MusicRequest rather than PushMessage, so the isEnabled and isRetryable overrides
     * above do not apply to this class.
     */
    public static class Push60013 extends MusicRequest<MusicProtos.IdRequest, MusicProtos.TypeRequest>
    {
        @Override
        public MusicProtos.TypeRequest newResponse()
        {
            return newBody();
        }

        public Push60013(final MusicProtos.IdRequest request)
        {
            super(request);
        }

        @Override
        public String getInterfaceName()
        {
            return "60013";
        }
        
        /**
         * Creates a new empty TypeRequest on each call to serve as the reply message for command
         * 60013.
         */
        public MusicProtos.TypeRequest newBody()
        {
            return new MusicProtos.TypeRequest();
        }
    }

}
