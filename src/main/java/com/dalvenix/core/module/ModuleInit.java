package com.dalvenix.core.module;

/** Another name of {@link Module}. */
public interface ModuleInit extends Module {
}
