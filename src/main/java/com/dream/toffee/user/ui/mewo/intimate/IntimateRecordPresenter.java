/*
 * Forwards event-bus results to the history view on the main thread. Each IntimateReward page is
 * appended, and an IntimateTag reloads the list.
 */
package com.dream.toffee.user.ui.mewo.intimate;

import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntimateRecordPresenter extends MvpPresenter<HistoryFriendView> {

    public IntimateRecordPresenter(){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntiRecordRsp(IntimateResult.IntimateReward rsp){
        // Events that arrive with no view attached are dropped.
        if(rsp == null || getView() == null){
            return;
        }
        getView().appendHistory(rsp.getItems());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecord(IntimateResult.IntimateTag tag){
        if(getView() == null){
            return;
        }
        // The view resets to page 1 and requests again.
        getView().reload();
    }
}
