package com.dalvenix.core.util.task;

/**
 * Condition a delayed task waits on: the task runs once isReady() returns true.
 */
public interface ReadyCondition {
    boolean isReady();
}
