package com.galdador.xhx.serviceapi.app.carrier;

/**
 * Switch-list requests: close() before login, flush() after it, send() reports callback data.
 */
public interface ByteSender {

    void flush();

    void close();

    void send(byte[] callbackData, int type);
}
