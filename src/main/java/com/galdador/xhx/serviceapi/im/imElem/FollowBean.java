package com.galdador.xhx.serviceapi.im.imElem;

import com.dalvenix.core.util.DontProguardClass;

/**
 * A follow notice sent as a custom IM element (JSON, type 9).
 */
@DontProguardClass
public class FollowBean {
    private int type;
    private String content;

    public void setType(int type) { this.type = type; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
