/*
 * A callback contract for a gift panel: dismiss it, show a player, toggle its visibility, refresh
 * it, or signal that it opened.
 */
package com.dream.toffee.gift.api;

import com.galdador.xhx.serviceapi.room.bean.PlayerBean;

public interface GiftPanelCallback {
    void dismiss();

    void showPlayer(PlayerBean player);

    void setPanelVisible(boolean isShow);

    void refresh();

    void onOpen();

}
