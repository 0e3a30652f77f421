/*
 * Serializable base for messages, whose subclasses supply the content text and a long id.
 */
package com.galdador.xhx.serviceapi.im.bean;

import java.io.Serializable;

public abstract class BaseMessageBean implements Serializable {

    public abstract String Content();

    public abstract long getId();
}
