/*
 * A view callback that, once attached to a parent, creates the gift effect manager and the gift
 * bill controller on it. onReady releases the effects and unregisters the bill controller from the
 * event bus; the null checks cover onReady being called before any attach.
 */
package com.dream.toffee.gift;

import android.view.ViewGroup;

import com.qualara.social.ui.ViewCallback;
import com.dream.toffee.gift.bill.GiftBillController;
import com.dream.toffee.gift.gifteffect.GiftEffectManager2;

public class GiftViewController implements ViewCallback {
    private GiftEffectManager2 effectView;
    private GiftBillController billController;

    @Override
    public void onViewAttached(ViewGroup parent) {
        effectView = new GiftEffectManager2(parent);
        billController = new GiftBillController(parent);
    }

    @Override
    public void onReady() {
        if(effectView != null){
            effectView.release();
        }
        if(billController != null){
            billController.unregister();
        }
    }
}
