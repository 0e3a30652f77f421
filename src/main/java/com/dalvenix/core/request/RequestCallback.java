package com.dalvenix.core.request;

import com.dalvenix.core.data.exception.RequestError;

/**
 * Where a request's answer goes: the parsed response (fromCache when the memory cache gave it), or
 * the error (notify false when it need not be shown).
 */
public interface RequestCallback<Rsp> {
    void onResponse(Rsp response, boolean fromCache);

    void onError(RequestError error, boolean notify);
}
