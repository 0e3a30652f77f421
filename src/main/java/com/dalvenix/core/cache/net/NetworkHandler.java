package com.dalvenix.core.cache.net;

import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;

/**
 * A handler that sends the request over a transport.
 */
public abstract class NetworkHandler<P extends NetworkRequestParams> extends PrioritizedHandler<P, Response> {
}
