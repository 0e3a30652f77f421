/*
 * The presenter contract for the gift panel: open, refresh and destroy it, expose its gift data
 * manager, and initialize bijou and free-flower selection; ProGuard keeps it.
 */
package com.dream.toffee.gift.api;

import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.gift.GiftDataManager;

@DontProguardClass
public interface IGiftPresenter {
    void open();

    GiftDataManager getGiftDataManager();

    void refreshGift();

    void destroy();

    void initBijouSelect();

    void initFreeFlowerSelect();
}
