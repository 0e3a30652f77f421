package com.dalvenix.core.time.clock;

/** Another name of {@link com.dalvenix.core.common.time.TimeProvider}. */
public class TimeClock extends com.dalvenix.core.common.time.TimeProvider {
}
