package com.dalvenix.core.log;

/** Another name of {@link Logger}. */
public class CoreLog extends Logger {
}
