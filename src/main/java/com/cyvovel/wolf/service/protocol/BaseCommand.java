package com.cyvovel.wolf.service.protocol;

import com.dalvenix.core.request.HttpRequest;
import com.google.protobuf.nano.MessageNano;

/**
 * A command: takes the long link when it is up (HTTP otherwise); its answer reaches onSuccess,
 * and send() executes it.
 */
public abstract class BaseCommand<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {
    public BaseCommand(Req request) {
        super(request);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public void onResponse(Rsp response, boolean fromCache) {
        onSuccess(response, fromCache);
    }

    public void onSuccess(Rsp response, boolean fromCache) {
    }

    public void send() {
        execute();
    }
}
