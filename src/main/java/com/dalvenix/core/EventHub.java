package com.dalvenix.core;

/** Another name of {@link EventBus}. */
public class EventHub extends EventBus {
}
