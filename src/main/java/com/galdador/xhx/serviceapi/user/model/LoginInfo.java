package com.galdador.xhx.serviceapi.user.model;

public class LoginInfo {

    private String name;
    private int[] beans;

    private int count;

    public LoginInfo(String name, int[] beans) {
        this.name = name;
        // Keeps the caller's array itself, not a copy, so later changes to it show through
        // getBeans.
        this.beans = beans;
    }

    public String getName() {
        return name;
    }

    public int[] getBeans() {
        return beans;
    }

    public void setCount(int i) {
        count = i;
    }
}
