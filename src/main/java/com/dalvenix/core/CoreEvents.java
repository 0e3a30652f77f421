package com.dalvenix.core;

/** Another name of {@link EventBus}. */
public class CoreEvents extends EventBus {
}
