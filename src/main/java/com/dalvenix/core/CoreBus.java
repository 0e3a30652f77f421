package com.dalvenix.core;

/** Another name of {@link EventBus}. */
public class CoreBus extends EventBus {
}
