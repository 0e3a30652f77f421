/*
 * Serializable holder pairing a numeric tag id with a TMessage. Both are set by the constructor
 * and can be read or replaced through plain getters and setters.
 */
package com.dream.toffee.im.bean;

import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.im.bean.TMessage;

import java.io.Serializable;

/**
 * Desc:消息内容缓存类
 */
@DontProguardClass
public class MessageCacheBean implements Serializable {
    /**
     * Java serialization of this bean also writes the TMessage, so it succeeds only if that object
     * is itself serializable.
     */
    private long mTagId;
    private TMessage mTimMessage;

    public long getTagId() {
        return mTagId;
    }

    public void setTagId(long mTagId) {
        this.mTagId = mTagId;
    }

    public TMessage getTimMessage() {
        return mTimMessage;
    }

    public void setTimMessage(TMessage mTimMessage) {
        this.mTimMessage = mTimMessage;
    }

    public MessageCacheBean(long tagId, TMessage message) {
        this.mTagId = tagId;
        this.mTimMessage = message;
    }
}
