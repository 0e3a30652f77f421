package com.dalvenix.core.time.server;

/** Another name of {@link com.dalvenix.core.common.time.TimeProvider}. */
public class ServerTime extends com.dalvenix.core.common.time.TimeProvider {
}
