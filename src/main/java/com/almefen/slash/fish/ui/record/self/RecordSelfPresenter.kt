/*
 * Asks FishViewApi for the user's fish records as soon as the view is created. The reply arrives
 * later as a SelfRecordsEvent on the main thread and is copied into a mutable list for the view.
 * getView may be null, and in that case the records are skipped.
 */
package com.almefen.slash.fish.ui.record.self

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.almefen.slash.fish.api.FishViewApi
import com.almefen.slash.fish.message.FishMessages
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class RecordSelfPresenter : MvpPresenter<RecordSelfView>() {

    override fun onCreateView() {
        super.onCreateView()
        ServiceManager.getService(FishViewApi::class.java).reqSelfFishRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishRecordSelfRsp(event: FishMessages.SelfRecordsEvent) {
        getView()?.showRecords(event.records.toMutableList())
    }

}
