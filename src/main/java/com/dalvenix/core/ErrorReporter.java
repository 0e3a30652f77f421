package com.dalvenix.core;

/** Another name of {@link EventBus}. */
public class ErrorReporter extends EventBus {
}
