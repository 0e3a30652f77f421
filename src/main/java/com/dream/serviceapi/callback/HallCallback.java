package com.dream.serviceapi.callback;

/**
 * Key of the IM greeting service; it has no members of its own.
 */
public interface HallCallback {
}
