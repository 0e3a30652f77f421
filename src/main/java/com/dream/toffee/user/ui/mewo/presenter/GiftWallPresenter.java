/*
 * Requests a player's gift wall and keeps only the gifts the local gift data knows. The result
 * comes back as a GiftWallResult on the main thread. The view is then told, with a boolean,
 * whether a wall is available.
 */
package com.dream.toffee.user.ui.mewo.presenter;

import com.dream.toffee.user.ui.mewo.view.GiftWallCallback;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftWallBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物墙
 */

public class GiftWallPresenter extends MvpPresenter<GiftWallCallback> {

    private List<GiftWallBean> mGiftWalls = new ArrayList<>();

    /**
     * Returns the live list, which each successful result clears and refills.
     */
    public List<GiftWallBean> getGiftWall2() {
        return mGiftWalls;
    }

    public void loadGiftWall(long playerId) {
        ServiceManager.getService(GiftService.class).getGiftWall(playerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGiftWallEvent(GiftResult.GiftWallResult result) {
        // The result's getTotal is compared with the view's player id. Results that do not match
        // are ignored.
        if (getView() == null || getView().getPlayerId() != result.getTotal()) {
            return;
        }
        if (result.isHasMore()) {
            // Clearing first replaces the wall rather than appending to it.
            mGiftWalls.clear();
            List<GiftWallBean> gifts = result.getWallBeans();

            int size = gifts.size();
            for (int i = 0; i < size; i++) {
                GiftWallBean gift = gifts.get(i);
                // only keep gifts that are known to the local gift data
                if (ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(gift.getGiftId()) != null) {
                    mGiftWalls.add(gift);
                }
            }
            getView().setGiftWall(true);
        } else {
            // The previous list is left as it was. Only the view is told there is no wall.
            getView().setGiftWall(false);
        }
    }
}
