package com.qualara.lib.push.handler;

/**
 * Handler of custom (non-notification) push messages kept in PushConfig.
 */
public interface MessageHandler {
}
