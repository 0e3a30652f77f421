/*
 * Setters the presenter calls to push gold and diamond counts into the view.
 */
package com.dream.toffee.gift.ui.top;

public interface GiftDisplayTopViewContract {
    void setGoldCount(long count);

    void setDiamondCount(int count);

}
