/*
 * Feeds the bijou gift view from the gift service's BijouDataManager and reacts to EventBus
 * events. onCreateView pushes the first bijou list, and a SimpleGiftResult event re-reads the list
 * and pushes it as an update. An intimate-count event shows its message as a toast and asks the
 * view for the buy dialog for one specific count. A bag-status event walks the bag entries and
 * tells the view about each one whose gift has category 1.
 */
package com.dream.toffee.gift.ui.bijou;

import android.util.SparseArray;

import app.proto2.ProtoMessages2;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.bag.BagData;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.BijouDataManager;
import com.galdador.xhx.serviceapi.gift.GiftDataManager;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftBijouPresenter extends MvpPresenter<GiftBijouView> {
    private List<GiftsBean> cachedGifts = new ArrayList<>();

    private BijouDataManager bijouDataManager;

    private GiftDataManager giftDataManager;

    public GiftBijouPresenter() {
        // Both managers are fetched once at construction and reused by every handler.
        bijouDataManager = ServiceManager.getService(GiftService.class).getBijouDataManager();
        giftDataManager = ServiceManager.getService(GiftService.class).getGiftDataManager();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();

        List<GiftsBean> gifts = bijouDataManager.getBijouList();
        // The view may already be detached, so each view call in this class is guarded by a null
        // check.
        if (getView() != null) {
            getView().showGifts(gifts);
        }
    }

    /**
     * Delivered on the main thread because the handler updates the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGiftView(GiftResult.SimpleGiftResult event) {
        if (getView() != null) {
            List<GiftsBean> gifts = bijouDataManager.getBijouList();
            getView().updateGifts(gifts);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showApplyIntimateResult(IntimateResult.IntimateCount dataCount) {
        Logger.w("Intimate_event", "showApplyIntimateResult");
        if (dataCount != null) {
            Logger.d("GiftBijouDisplayPresenter", "showApplyIntimateResult %s ", dataCount.getMessage());
            // The toast is shown for any non-null result, before the count is checked.
            ToastUtils.showToast(dataCount.getMessage());

            if (dataCount.getCount() == 38003 && getView() != null) {
                getView().showBuyDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBagGiftChange(BagData.BagStatus bagStatus) {
        SparseArray<ProtoMessages2.ItemEntry> map = ServiceManager.getService(BagService.class).getBag();
        // Each non-null bag entry is resolved to its gift bean by giftId; unknown ids and other
        // categories are skipped, so one event can cause several onGiftChanged calls.
        if (map.size() > 0) {
            for (int i = 0; i < map.size(); i++) {
                ProtoMessages2.ItemEntry value = map.valueAt(i);
                if (value != null) {
                    GiftsBean giftsData = giftDataManager.getGiftById(value.giftId);
                    if (giftsData != null && getView() != null) {
                        if (giftsData.getCategoryId() == 1) {
                            getView().onGiftChanged(giftsData);
                        }

                    }
                }
            }
        }
    }
}
