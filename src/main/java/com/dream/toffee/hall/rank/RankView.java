/*
 * Callback through which the rank presenter passes an on/off status.
 */
package com.dream.toffee.hall.rank;

public interface RankView {
    void setOnOffStatus(boolean status);
}
