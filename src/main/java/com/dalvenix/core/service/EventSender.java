package com.dalvenix.core.service;

/** Sends the events a service posts. */
public interface EventSender {
    void send(Object event);
}
