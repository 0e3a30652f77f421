/*
 * Holds the data for one notice: a main text, two names with their ids, and a type. The string
 * getters return an empty string for null, so callers can measure and replace text without null
 * checks.
 */
package com.dream.toffee.common.data.notice;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class NoticeBean {
    /**公告主文案*/
    private String publicText;
    /**
     * The first and second names that NoticeDisplay shortens and colours inside the main text.
     */
    private String oneName;
    private String twiName;
    private long oneId;
    private long twoId;
    /** 亲密度类型，0 时不显示*/
    private int type;

    public void setPublicText(String publicText) {
        this.publicText = publicText;
    }

    public String getPublicText() {
        return publicText == null ? "" : publicText;
    }

    public String getOneName() {
        return oneName == null ? "" : oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getTwiName() {
        return twiName == null ? "" : twiName;
    }

    public void setTwiName(String twiName) {
        this.twiName = twiName;
    }

    public long getOneId() {
        return oneId;
    }

    public void setOneId(long oneId) {
        this.oneId = oneId;
    }

    public long getTwoId() {
        return twoId;
    }

    public void setTwoId(long twoId) {
        this.twoId = twoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
