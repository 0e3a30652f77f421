package com.cyvovel.wolf.service.protocol;

import com.google.protobuf.nano.MessageNano;

/**
 * A music request (600xx); travels like the other push-channel requests.
 */
public abstract class MusicRequest<Req extends MessageNano, Rsp extends MessageNano> extends PushMessage<Req, Rsp> {
    public MusicRequest(Req request) {
        super(request);
    }
}
