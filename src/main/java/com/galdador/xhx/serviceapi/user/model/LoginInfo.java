package com.galdador.xhx.serviceapi.user.model;

public class LoginInfo {

    private String name;
    private int[] beans;

    private int count;

    public LoginInfo(String name, int[] beans) {
        this.name = name;
        // Keeps the caller's array itself, not a copy, so later changes to it show through
        // getButtons.
        this.beans = beans;
    }

    public String getContent() {
        return name;
    }

    public int[] getButtons() {
        return beans;
    }

    public void setCount(int i) {
        count = i;
    }
}
