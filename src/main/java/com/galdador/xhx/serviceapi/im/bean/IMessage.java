/*
 * Single-method contract reporting whether a message is the user's own.
 */
package com.galdador.xhx.serviceapi.im.bean;

public interface IMessage {
    boolean isSelf();
}
