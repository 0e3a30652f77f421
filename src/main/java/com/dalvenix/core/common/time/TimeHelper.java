package com.dalvenix.core.common.time;

/** Another name of {@link TimeProvider}. */
public class TimeHelper extends TimeProvider {
}
