/*
 * Reports whether a gift wall exists and supplies the player id.
 */
package com.dream.toffee.user.ui.mewo.view;

public interface GiftWallCallback {
    void setGiftWall(boolean hasGiftWall);

    long getPlayerId();
}
