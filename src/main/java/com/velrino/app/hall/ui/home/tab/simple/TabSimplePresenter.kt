/*
 * Drives the simple hall tab. It asks HallApi, looked up through ServiceManager, for a tab's
 * modules, refreshes or further pages. It receives the results as EventBus events on the main
 * thread and drops any whose ids differ from the stored navId and subNavId. Successful results are
 * merged into one kept HallTabBean, and lists, errors or a no-more signal are pushed to
 * TabSimpleView. The presenter is subscribed from onCreateView until detachView, which also
 * cancels a pending delayed refresh. A delayed refresh travels as a what=1 message with the ids in
 * a Bundle; after 350 ms it calls requestHallMods with cacheFirst false.
 */
package com.velrino.app.hall.ui.home.tab.simple

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.dream.module.hallpage.model.HallTabBean
import com.dream.module.hallpage.result.HallResult.Code
import com.dream.module.hallpage.result.HallResult.Count
import com.dream.module.hallpage.result.HallResult.Ignored
import com.dream.module.hallpage.result.HallResult.ModParam
import com.dream.module.hallpage.result.HallResult.MoreDataResult
import com.dream.module.hallpage.result.HallResult.Position
import com.dream.module.hallpage.result.HallResult.TabLoaded
import com.dream.module.hallpage.result.HallResult.TabUpdated as UpdatedEvent
import com.dream.module.hallpage.hallapi.api.HallApi
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class TabSimplePresenter : MvpPresenter<TabSimpleView>() {

    companion object {

        /**
         * The no-argument Handler constructor binds to the looper of the thread that builds the
         * presenter.
         */
        class RefreshHandler(tabSimplePresenter: TabSimplePresenter) : Handler() {
            private val presenterRef = WeakReference(tabSimplePresenter)
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                // Only code 1 is handled, which is the code postDelayRefresh sends and
                // removeDelayRefresh clears.
                if (msg != null && msg.what == 1) {
                    // The ids come from the message Bundle, so the request uses the values
                    // captured at posting time even if the presenter's fields have changed since.
                    val navId = msg.data.getInt("tab_nav_id")
                    val subNavId = msg.data.getInt("tab_sub_nav_id")
                    val classify = msg.data.getInt("arg_sub_nav_classify")
                    Logger.debug("HallFun_TabSimplePresenter", "RefreshHandler:navid=$navId" + "subnavid=$subNavId")
                    ServiceManager.getService(HallApi::class.java).requestHallMods(navId, subNavId, classify, false)
                }
            }

        }
    }

    /**
     * Every result handler compares its event's ids against navId and subNavId, so these must be
     * set by a request method before results arrive.
     */
    private var navId = 0
    private var subNavId = 0

    private var refreshType = 0
    /**
     * Stays null until the first successful TabUpdated event; loading more pages and updating
     * single mods both need it.
     */
    private var tabBean: HallTabBean? = null
    private var navName: String = ""
    private var subNavName: String = ""
    private var classify = 1

    private val refreshHandler = RefreshHandler(this)

    /**
     * Set only by Code events and compared with true, so null or false both mean not on the nearby
     * page.
     */
    private var nearbyPage: Boolean? = false

    override fun onCreateView() {
        super.onCreateView()
        EventBus.register(this)
    }

    override fun detachView() {
        EventBus.unregister(this)
        // The pending delayed request is cancelled before detaching, so it cannot fire for a view
        // that is gone.
        removeDelayRefresh()
        super.detachView()
    }

    /**
     * The names are stored here and copied into tabBean on each successful update.
     */
    fun requestModeData(navId: Int, subNavId: Int, navName: String, subNavName: String, classify: Int, cacheFirst: Boolean) {
        this.navId = navId
        this.subNavId = subNavId
        this.navName = navName
        this.subNavName = subNavName
        this.classify = classify
        Logger.debug("HallFun_TabSimplePresenter", "requestModeData cacheFirst navid=$navId" + "subNavId=$subNavId")
        ServiceManager.getService(HallApi::class.java).requestHallMods(navId, subNavId, classify, cacheFirst)
    }

    fun refreshData(navId: Int, subNavId: Int, classify: Int, refreshType: Int) {
        this.navId = navId
        this.subNavId = subNavId
        this.classify = classify
        this.refreshType = refreshType
        Logger.debug("HallFun_TabSimplePresenter", "refreshData navid=$navId" + "subNavId=$subNavId")
        ServiceManager.getService(HallApi::class.java).requestRefresh(navId, subNavId, classify, refreshType)
    }

    fun requestMoreModeData() {
        // With no tabBean there is no page state to continue from, so the call only logs and
        // returns.
        if (tabBean == null) {
            Logger.error("HallFun_TabSimplePresenter", "requestMoreModeData error: hallTabBean is null!")
            return
        }
        ServiceManager.getService(HallApi::class.java)
                .requestHallMoreMods(tabBean!!)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHallModelsData(event: UpdatedEvent) {
        Logger.debug("HallFun_TabSimplePresenter", "onHallModelsData=,navid=$navId" + ",subNavid=$subNavId" + ",event navid=${event.pageIndex}" + ",event subnavid=${event.itemIndex}")
        // Example: with navId 2 and subNavId 5, an event with pageIndex 2 and itemIndex 4 is
        // ignored.
        if ((event.pageIndex != navId) || (event.itemIndex != subNavId)) {
            return
        }
        if (event.isSuccess) {
            if (tabBean != null) {
                // Each incoming mod is passed to reorderMod on the kept bean before the bean takes
                // the event's list; canRefresh, subIndex and defaultIndex are copied only when the
                // event's bean has validMod.
                for (mod in event.tabBean!!.mods) {
                    tabBean!!.reorderMod(mod)
                }
                tabBean!!.mods = event.tabBean!!.mods
                event.tabBean?.let {
                    if (it.validMod) {
                        tabBean!!.canRefresh = it.canRefresh
                        tabBean!!.subIndex = it.subIndex
                        tabBean!!.defaultIndex = it.defaultIndex
                    }
                }
            } else {
                // The first success adopts the event's bean object itself.
                tabBean = event.tabBean
            }
            // name and key are overwritten on every success with the names from the last
            // requestModeData call.
            tabBean!!.name = navName
            tabBean!!.key = subNavName
            Logger.debug("HallFun_TabSimplePresenter", "navName = %s, subNavName = %s", navName, subNavName)
            view?.showItems(event.tabBean!!.mods)
        } else {
            view?.showError(event.errMsg)
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHallMoreModelsData(event: TabLoaded) {
        if ((event.pageIndex != navId) || (event.itemIndex != subNavId)) {
            return
        }
        if (event.isSuccess) {
            if (tabBean != null) {

                // An empty page shows no-more. A merge that returns true redraws the full merged
                // list, and otherwise only the new mods are appended. If tabBean is still null, a
                // success is ignored.
                if (event.tabBean!!.isEmpty()) {
                    view?.showNoMore()
                } else if (tabBean!!.mergeTab(event.tabBean!!)) {
                    view?.showItems(tabBean!!.mods)
                } else {
                    view?.appendItems(event.tabBean!!.mods)
                }
            }
        } else {
            view?.showError(event.errMsg)
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHallModRefreshData(event: MoreDataResult) {
        // tabId and position are checked against navId and subNavId; subPosition then picks the
        // mods by modId.
        if ((event.tabId != navId) || (event.position != subNavId)) {
            return
        }
        if (event.isSuccess) {
            if (tabBean != null) {
                for (mod in tabBean!!.mods) {
                    if (mod.modId == event.subPosition) {
                        event.moreData?.let {
                            // Every mod whose modId matches is updated, if moreData is present,
                            // and then the whole list is shown again.
                            mod.updateFrom(it)
                        }
                    }
                }
                view?.showItems(tabBean!!.mods)
            }
        } else {
            view?.showError(event.errMsg)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttachedToWindow(event: ModParam) {
        // This relays the ModParam the adapter posts when a holder attaches to the window.
        view?.reportHallMod(event.hallMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubClassifyChange(event: Count) {
        view?.showSubClassify(event.count)
    }


    /**
     * 记录当前是否选中附近页面
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectNearbyPageEvent(event: Code) {
        // Code 1 means the nearby page is selected; any other code clears it.
        nearbyPage = event.code == 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReportSuccess(event: Position) {
        // A location report triggers a refresh only while the nearby page is selected.
        if (nearbyPage == true) {
            view?.refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshTabFragment(event: Ignored) {
        // A forced refresh happens only when the view says it needs one.
        if (view?.needsRefresh()!!) {
            view?.refreshData()
        }
    }

    fun postDelayRefresh(navId: Int, subNavId: Int, classify: Int) {
        val msg = Message.obtain()
        msg.what = 1
        val bundle = Bundle()
        bundle.putInt("tab_nav_id", navId)
        bundle.putInt("tab_sub_nav_id", subNavId)
        bundle.putInt("arg_sub_nav_classify", classify)
        msg.data = bundle
        // The ids are stored now, so the results of the delayed request pass the id filter in the
        // handlers.
        this.navId = navId
        this.subNavId = subNavId
        this.classify = classify
        Logger.debug("HallFun_TabSimplePresenter", "postDelayRefresh msg navid=$navId" + "subNavId=$subNavId")
        // A pending request is removed before the new one is posted. Example: two calls 100 ms
        // apart send only the second, 350 ms after it.
        removeDelayRefresh()
        refreshHandler.sendMessageDelayed(msg, 350L)
    }

    fun removeDelayRefresh() {
        Logger.debug("HallFun_TabSimplePresenter", "removeDelayRefresh navid=$navId" + "subNavId=$subNavId")
        // removeMessages drops every pending what=1 message, whichever ids it carries.
        refreshHandler.removeMessages(1)
    }


}
