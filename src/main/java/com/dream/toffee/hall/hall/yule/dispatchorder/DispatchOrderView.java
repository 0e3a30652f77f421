/*
 * Lets the dispatch-order presenter close its dialog after entering a room.
 */
package com.dream.toffee.hall.hall.yule.dispatchorder;

public interface DispatchOrderView {
    void closeDialog();
}
