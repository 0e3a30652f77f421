/*
 * Receives two separate int values, each through its own method.
 */
package com.dream.serviceapi.hall.callback;

public interface IntCallback {

    void onIntA(int intA);

    void onIntB(int intB);
}
