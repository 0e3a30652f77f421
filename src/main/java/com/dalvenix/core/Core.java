package com.dalvenix.core;

/** Another name of {@link EventBus}. */
public class Core extends EventBus {
}
