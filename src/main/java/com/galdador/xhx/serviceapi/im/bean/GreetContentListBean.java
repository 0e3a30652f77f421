/*
 * Plain data holder with no logic of its own: an integer-keyed map of strings, an array of system
 * content strings and a custom-size count, each read and written through a getter and setter pair.
 */
package com.galdador.xhx.serviceapi.im.bean;

import java.util.Map;

public class GreetContentListBean {

    private Map<Integer, String> list;
    private String[] mSystemContent;
    private int mCustomSize;

    public Map<Integer, String> getList() {
        return list;
    }

    public void setList(Map<Integer, String> list) {
        this.list = list;
    }

    public String[] getSystemContent() {
        return mSystemContent;
    }

    public void setSystemContent(String[] systemContent) {
        this.mSystemContent = systemContent;
    }

    public int getCustomSize() {
        return mCustomSize;
    }

    public void setCustomSize(int mCustomSize) {
        this.mCustomSize = mCustomSize;
    }
}
