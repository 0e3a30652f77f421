/*
 * Loads the hall navigation for a navigation id and forwards the results to a HallPageView. A
 * cached page is shown straight away; otherwise a request goes to the hall service, and its
 * HallSuccess event is accepted only if it matches the latest navigation id and the service's
 * current page. The other subscribers, which run on the main thread, pass pager show and hide
 * events and nearby-page selection on to the view.
 */
package com.dream.app.hall.ui.home

import com.dream.module.hallpage.card.HallPagePresenter as BaseHallPagePresenter
import com.dream.module.hallpage.result.HallResult
import com.dream.module.hallpage.hallapi.api.HallApi as IHallSvr
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class HallPagePresenter : BaseHallPagePresenter {
    private var navigationId = 0
    private var pageId = 0

    constructor(pageId: Int) {
        this.pageId = pageId
    }

    override fun onPageSelected(navigationId: Int) {
        // Stored before the lookup, so that onHallNavigation can reject results for an earlier
        // navigation id.
        this.navigationId = navigationId
        val hallPage =
            SC.get(IHallSvr::class.java).getHallNavigation(navigationId).apply {
                Logger.info(
                    TAG,
                    "initNavigation from cache: %b",
                    this != null
                )
            }
        if (hallPage != null) {
            val view = this.getView()
            if (view != null) {
                view.showHallBean(hallPage)
            }
        } else {
            Logger.info(
                TAG,
                "requestHallData pageId: %d",
                pageId
            )
            // The first flag is true only when pageId is not 0.
            SC.get(
                IHallSvr::class.java
            )
                .requestHallNavigation(pageId != 0, navigationId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHallNavigation(hallNavigation: HallResult.HallSuccess) {
        // Drops stale results, for example a response for nav 2 that arrives after nav 3 was
        // requested, or one for a page the service no longer marks as current.
        if (hallNavigation.position != navigationId) {
            return
        }
        if (pageId != SC.get(IHallSvr::class.java).currentPageId) {
            return
        }
        if (hallNavigation.isSuccess) {
            val view = this.getView()
            if (view != null) {
                view.showHallBean(hallNavigation.mHallBean)
            }
        } else {
            val view = this.getView()
            if (view != null) {
                view.showError(hallNavigation.errMsg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showHomeViewpagerAction(flagFragmentState: HallResult.Idle) {
        val view = this.getView()
        if (view != null) {
            view.showHallPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hiddenHomeViewpagerAction(flagModularHide: HallResult.Empty) {
        val view = this.getView()
        if (view != null) {
            view.hideHallPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectNearbyPageEvent(hallCode: HallResult.Code) {
        // Only code 1 counts as selecting the nearby page. Every other code is ignored.
        if (hallCode.code == 1) {
            val view = this.getView()
            if (view != null) {
                view.onNearbyPageSelected()
            }
        }
    }

    companion object {
        const val TAG = "HallPresenter"
    }
}
