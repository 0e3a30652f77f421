package com.dalvenix.core.module;

/** Another name of {@link Module}. */
public interface AppModule extends Module {
}
