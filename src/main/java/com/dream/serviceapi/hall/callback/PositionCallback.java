/*
 * Reports a position within a list together with a tab string.
 */
package com.dream.serviceapi.hall.callback;

public interface PositionCallback {
    void onPosition(String tab, int position);
}
