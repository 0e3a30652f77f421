package com.dalvenix.core.data.cache.net;

import com.dalvenix.core.cache.net.RemoteRequestHandler;

/**
 * An HTTP handler whose errors are not shown to the user.
 */
public class RemoteOnlyHandler extends RemoteRequestHandler {
}
