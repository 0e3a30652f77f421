package com.dream.toffee.gift.ui;

/**
 * Receives a new view visibility value. GiftDisplayView forwards its own visibility changes to the
 * tab fragments that implement this interface.
 */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
