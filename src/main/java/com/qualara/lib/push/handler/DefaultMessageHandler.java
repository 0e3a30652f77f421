package com.qualara.lib.push.handler;

/**
 * The handler PushConfig keeps when none is given.
 */
public class DefaultMessageHandler implements MessageHandler {
}
