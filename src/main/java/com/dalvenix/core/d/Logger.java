package com.dalvenix.core.d;

/** Another name of {@link com.dalvenix.core.log.Logger}. */
public class Logger extends com.dalvenix.core.log.Logger {
}
