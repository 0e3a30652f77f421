package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages5;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.data.exception.RequestError;

/**
 * Requests of the start dialogs, whose failure goes to onFailure.
 */
public class WolfDialogRequest {
    public static class Cmd30055Handler extends WolfRequest.Cmd30055Handler {
        public Cmd30055Handler(ProtoMessages5.CallbackInfo request) {
            super(request);
        }

        @Override
        public void onError(RequestError error, PrioritizedHandler<?, ?> handler) {
            onFailure(error, handler);
        }

        public void onFailure(RequestError error, PrioritizedHandler<?, ?> handler) {
            super.onError(error, handler);
        }
    }
}
