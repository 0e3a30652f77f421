/*
 * Passes store, gift, profile and money events to the mall screen. The constructor starts a store
 * data query, and each subscriber method, run on the main thread, forwards its event's payload to
 * the attached view. Every handler drops the event when the payload is null or no view is
 * attached.
 */
package com.dream.toffee.user.ui.mall;

import com.dream.toffee.im.store.StoreData;
import com.dream.toffee.im.store.StoreQuery;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MallPresenter extends MvpPresenter<UserMallView> {

    public MallPresenter(UserMallActivity shopView) {
        // The query starts as soon as the presenter is built, before any view is attached. Its
        // records only reach the screen if a view is attached when onGetStoreInfo runs.
        ServiceManager.getService(StoreQuery.class).queryStoreData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStoreInfo(StoreData.Records records) {
        if (records != null && getView() != null) {
            getView().showGoods(records.getRecords());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGoodsEvent(StoreData.Key key) {
        if (key != null && getView() != null) {
            getView().showToast(key.getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferGift(GiftResult.GiftSendResult giftSendResult) {
        if (giftSendResult != null && getView() != null) {
            getView().showTransferError(giftSendResult.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfileEvent(ResponseModels.CountBeanResult countBeanResult) {
        // Only results whose type is 7 are shown; all others are ignored.
        if (countBeanResult != null && getView() != null && countBeanResult.getType() == 7) {
            getView().showTransferUser(countBeanResult.getProfile());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moneyChangeEvent(ResponseModels.RoomHolder holder) {
        if (getView() != null && holder != null) {
            getView().showGold(holder);
        }
    }
}
