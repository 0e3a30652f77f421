/*
 * Opens at most one pay dialog at a time, either the background/gift dialog or the simple one,
 * guarded by a showing flag that the dismiss listener clears. On confirm, the chosen GoodsItem is
 * bought through ShopApi for the intimate info current at that moment. The chosen item is the
 * selected grid option, or else the group's first item. ShopErrorTips gets the result code, and
 * onEvent posts the item's exp and gold prices as an IntPair on the EventBus. With typeId 1, the
 * background dialog also shows a RoomPresenter whose enter action enters the current user's room.
 */
package com.dream.toffee.shop.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.shop.api.ShopApi;
import com.dream.toffee.shop.ui.adapter.ShopOptionAdapter;
import com.dream.toffee.shop.ui.util.ShopErrorTips;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.events.CallbackListener;
import com.galdador.xhx.serviceapi.events.PairHolder;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.ProtoMessages3.GoodsGroup;
import app.proto2.ProtoMessages3.GoodsItem;
import app.proto2.ProtoMessages3.IntimateInfo;

public class PayDialogManager {
    private BackgroundPayDialog backgroundDialog;
    private SimplePayDialog simpleDialog;
    /**
     * Set before a dialog is built and cleared only in onDismiss. A second show call while a
     * dialog is open is dropped rather than queued, whichever kind it asks for.
     */
    private boolean showing = false;

    public PayDialogManager(){

    }

    public void showBackgroundDialog(final Activity activity, GoodsGroup goods, int mode, int goodsId, final int typeId, String giftIconUrl){
        // Returns before touching showing, so a null activity never blocks later dialogs.
        if(activity == null){
            return;
        }
        if(!showing){
            showing = true;
            backgroundDialog = new BackgroundPayDialog(activity, goods, mode);
            backgroundDialog.setConfirmListener(new BackgroundPayDialog.BackgroundPayConfirmListener() {
                @Override
                public void onConfirm(final GoodsGroup goodsGroup, ShopOptionAdapter goodsAdapter) {
                    // Fetched at confirm time, not when the dialog opened, so the purchase uses
                    // the intimate info current when the user confirms.
                    final IntimateInfo info = ServiceManager.getService(ShopApi.class).getCurrentIntimateInfo();
                    final GoodsItem goods;
                    // Without an option adapter (a single-item group) the first item of the group
                    // is bought.
                    if(goodsAdapter != null){
                        goods = goodsAdapter.getGoods().get(goodsAdapter.getSelectedIndex());
                    }else{
                        goods = goodsGroup.goods[0];
                    }
                    ServiceManager.getService(ShopApi.class).buyGoods(info.playerId, info.intimateId, goods.goodsId, goods.goodsBuyId, goods.expPrice, goods.goldPrice, new CallbackListener() {
                        @Override
                        public void onResult(int code, String msg) {
                            ShopErrorTips.show(code);
                        }

                        @Override
                        public void onEvent(IntimateInfo value) {
                            // goods is final, so this later callback reports the prices of the
                            // item chosen at confirm.
                            EventBus.post(new PairHolder.IntPair(goods.expPrice, goods.goldPrice));
                            // Only typeId 1 opens the RoomPresenter; any other value shows a toast
                            // instead.
                            if(typeId == 1){
                                RoomPresenter presenter = new RoomPresenter(activity, typeId);
                                presenter.setOnEnterListener(new RoomPresenter.OnEnterListener() {
                                    @Override
                                    public void onEnter() {
                                        RoomEnterService roomEnterService = ServiceManager.getService(RoomEnterService.class);
                                        // The room entered is identified by the logged-in user's
                                        // id from the user session.
                                        roomEnterService.enterRoom(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
                                    }
                                });
                                presenter.show();
                            }else{
                                ToastUtils.showToast("");
                            }
                        }
                    });
                }
            });
            backgroundDialog.show();
            backgroundDialog.setWidthRatio(0.9f);
            // Clearing showing here is what allows the next dialog to open. dismissAll then drops
            // both dialog references.
            backgroundDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showing = false;
                    dismissAll();
                }
            });
        }
    }

    public void showSimpleDialog(Activity activity, final GoodsGroup goods, int mode, String giftIconUrl){
        if(activity == null){
            return;
        }
        // Same flow as showBackgroundDialog, except that onEvent always shows a toast and never
        // opens a room.
        if(!showing) {
            showing = true;
            simpleDialog = new SimplePayDialog(activity, goods);
            simpleDialog.setConfirmListener(new SimplePayDialog.SimplePayConfirmListener() {
                @Override
                public void onConfirm(GoodsGroup goodsGroup, ShopOptionAdapter goodsAdapter) {
                    final IntimateInfo info = ServiceManager.getService(ShopApi.class).getCurrentIntimateInfo();
                    final GoodsItem goods;
                    if(goodsAdapter != null){
                        goods = goodsAdapter.getGoods().get(goodsAdapter.getSelectedIndex());
                    }else{
                        goods = goodsGroup.goods[0];
                    }
                    ServiceManager.getService(ShopApi.class).buyGoods(info.playerId, info.intimateId, goods.goodsId, goods.goodsBuyId, goods.expPrice, goods.goldPrice, new CallbackListener() {
                        @Override
                        public void onResult(int code, String msg) {
                            ShopErrorTips.show(code);
                        }

                        @Override
                        public void onEvent(IntimateInfo value) {
                            ToastUtils.showToast("");
                            EventBus.post(new PairHolder.IntPair(goods.expPrice, goods.goldPrice));
                        }
                    });
                }
            });
            simpleDialog.show();
            simpleDialog.setWidthRatio(0.9f);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showing = false;
                    dismissAll();
                }
            });
        }
    }

    /**
     * Closes any dialog that is still showing through its public initWindow and nulls both fields.
     * showing is not reset here; only a dialog's dismiss listener clears it.
     */
    public void dismissAll(){
        if(simpleDialog != null){
            simpleDialog.initWindow();
            simpleDialog = null;
        }

        if(backgroundDialog != null){
            backgroundDialog.initWindow();
            backgroundDialog = null;
        }
    }
}
