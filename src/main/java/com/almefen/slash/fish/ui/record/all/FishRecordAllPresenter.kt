/*
 * Fetches everyone's fishing records when the fragment's view is created and forwards the answer
 * to the view. The request goes out through the FishViewApi service. The result comes back as an
 * AllRecordsEvent, handled on the main thread.
 */
package com.almefen.slash.fish.ui.record.all

import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.almefen.slash.fish.api.FishViewApi
import com.almefen.slash.fish.message.FishMessages
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 获取所有钓鱼记录
 */
class FishRecordAllPresenter : MvpPresenter<FishRecordView>() {

    override fun onCreate() {
        super.onCreate()
        Logger.info(TAG, "presenter create")
    }

    override fun onCreateView() {
        super.onCreateView()
        ServiceManager.getService(FishViewApi::class.java).reqAllFishRecord()
        Logger.info(TAG, "presenter create view")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishRecordAllRsp(event: FishMessages.AllRecordsEvent) {
        Logger.info(TAG, "onFishRecordAllRsp")
        // The safe call drops the records if no view is attached when the event arrives.
        view?.showRecords(event.records.toMutableList())
    }
}

private const val TAG = "FishRecordPresenter"
