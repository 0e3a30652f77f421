/*
 * Receives the candidate receiver list from ReceiverPresenter.refresh for display.
 */
package com.dream.toffee.gift.ui.receiver;

import com.galdador.xhx.serviceapi.room.bean.PlayerBean;

import java.util.List;

public interface ReceiverView {
    void showPlayers(List<PlayerBean> list);
}
