/*
 * An event-bus listener tied to a parent view's context. It shows a bill dialog, created on first
 * use, when a gift stop event or an exit marker arrives, and dismisses it on a player event. It
 * registers in its constructor and stays registered until unregister is called, which
 * GiftViewController does in onReady.
 */
package com.dream.toffee.gift.bill;

import android.content.Context;
import android.view.ViewGroup;

import com.dream.toffee.gift.service.GiftEventBeans;
import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dream.toffee.gift.view.GiftBillView;
import com.dream.toffee.room.entry.flow.FlowMarkers;
import com.dalvenix.core.EventCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftBillController {
    private GiftBillView billView;
    private Context context;

    public GiftBillController(ViewGroup parent) {
        context = parent.getContext();
        EventCenter.register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftBill(GiftEventBeans.GiftStopEvent event){
        // Created once and reused, so repeated events show the same bill view.
        if(billView == null){
            billView = new GiftBillView(context);
        }
        billView.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftBill(FlowMarkers.ExitMarker event){
        if(billView == null){
            billView = new GiftBillView(context);
        }
        billView.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissGiftBill(GiftPlayerEventBeans.PlayerEvent2 event) {
        // Before any show there is no view, so the event is ignored.
        if(billView != null){
            billView.dismissDialog();
        }
    }

    public void unregister() {
        EventCenter.unregister(this);
    }
}
