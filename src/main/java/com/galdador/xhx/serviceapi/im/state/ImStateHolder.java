/*
 * Keeps one shared integer state, starting at 0, in a lazily built singleton; getInstance checks
 * the volatile field twice around a class lock so only one instance is created.
 */
package com.galdador.xhx.serviceapi.im.state;

public class ImStateHolder {

    private int state = 0;

    private static volatile ImStateHolder instance;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static ImStateHolder getInstance() {
        if (instance == null) {
            synchronized (ImStateHolder.class){
                if (instance==null){
                    instance = new ImStateHolder();
                }
            }
        }
        return instance;
    }
}
