/*
 * Default payload codec for BaseNanoRequest: the request message is serialised into an exactly
 * sized array for the envelope, and the envelope's inner bytes are merged into a fresh instance
 * from newResponse.
 */
package com.dalvenix.core.request;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.cache.model.ExtendedRequestParams;

public abstract class NanoRequest<Req extends MessageNano, Rsp extends MessageNano> extends BaseNanoRequest<Req, Rsp>
        implements ExtendedRequestParams {

    public NanoRequest(Req request) {
        super(request);
    }

    @Override
    public Rsp parseBytes(byte[] bytes) throws InvalidProtocolBufferNanoException {
        // newResponse is called twice, once as a null check and once as the merge target, so it
        // should return a usable new instance each time; a null response type yields null.
        return newResponse() == null ? null : MessageNano.mergeFrom(newResponse(), bytes);
    }

    @Override
    public byte[] getRequestBody() throws Exception {
        byte[] bytes = null;
        // A null request yields an empty body, which getBody's envelope then omits.
        if (getRequest() == null) {
            bytes = new byte[0];
        } else {
            bytes = new byte[getRequest().getSerializedSize()];
            CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(bytes);
            getRequest().writeTo(output);
        }
        return bytes;
    }


}
