/*
 * Sends friend search requests through the IM provider and shows incoming search result events on
 * the view, but only those whose type matches the type set with setType.
 */
package com.dream.toffee.im.ui.search

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.im.ImProvider
import com.galdador.xhx.serviceapi.im.event.ImEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchPresenter : MvpPresenter<SearchResultView>() {
    /**
     * Filter for incoming result events; it stays 0 until setType is called, so results of any
     * other type are ignored until then.
     */
    private var type = 0
    /**
     * 发起搜索
     */
    fun searchFriend(searchType: Int, content: String) {
        // searchType 1 is sent with option 1; every other type, including 0 or negative values, is
        // sent with option 2.
        val option = if (searchType == 1) {
            1
        } else {
            2
        }
        val provider = ServiceManager.get(ImProvider::class.java)
        // Nothing is returned here; matches reach the view only through onSearchResult.
        provider.iImBasicMgr.getBasicOps().requestSearchFriend(searchType, option, content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResult(event: ImEvents.SearchResultEvent) {
        if (event.type == type)
            getView()?.showSearchResult(event.list)
    }

    fun setType(type: Int) {
        this.type = type
    }
}
