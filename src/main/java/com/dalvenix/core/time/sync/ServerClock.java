package com.dalvenix.core.time.sync;

/** Another name of {@link com.dalvenix.core.common.time.TimeProvider}. */
public class ServerClock extends com.dalvenix.core.common.time.TimeProvider {
}
