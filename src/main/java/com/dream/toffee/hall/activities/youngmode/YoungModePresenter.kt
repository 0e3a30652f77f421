/*
 * Listens on the main thread for EventBus young-mode events and forwards each PlayLimit to the
 * attached view. It also drives the top activity: while time is limited, it refreshes an open web
 * view or opens a new web view that cannot be left; otherwise it destroys an open web view. The
 * open flag is saved through YoungModeUtils after change and data events.
 */
package com.dream.toffee.hall.activities.youngmode

import app.proto2.RoomProtos
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.activitys.webview.IXWebView
import com.dream.toffee.common.util.YoungModeUtils
import com.dream.toffee.modules.hall.R
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider
import com.galdador.xhx.serviceapi.user.model.UserModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 青少年模式
 */
class YoungModePresenter : MvpPresenter<YoungModeView>() {

    /**
     * 青少年模式监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun youngModeChangeResult(event: UserModels.YoungModeChangeEvent) {
        Logger.info("hall_log", "YoungModeChangeEvent")
        // A null model ends handling before any view update, activity change or saved flag.
        event.model ?: return
        // When closed, applyYoungModeState is skipped, so an open web view is not destroyed by
        // this event.
        if (event.model!!.isOpen) {
            view?.updateYoungMode(event.model!!)
            applyYoungModeState(event.model!!)
        } else {
            view?.closeYoungMode()
        }
        // Saved in both branches, after the view and activity are updated.
        YoungModeUtils.setYoungModeOpen(event.model!!.isOpen)
    }

    /**
     * 青少年模式监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun youngModeDataEvent(event: UserModels.YoungModeDataEvent) {
        Logger.info("hall_log", "YoungModeDataEvent,the control view")
        event.model ?: return
        // Unlike the change event, this always calls updateYoungMode, which itself picks show or
        // close.
        view?.updateYoungMode(event.model!!)
        applyYoungModeState(event.model!!)
        YoungModeUtils.setYoungModeOpen(event.model!!.isOpen)
    }

    private fun applyYoungModeState(youngModel: RoomProtos.PlayLimit) {
        // Uses the activity on top of the stack; with none, or one that is finishing, nothing is
        // done.
        val activity = BaseApp.gStack.currentActivity
        if (activity == null || activity.isFinishing) {
            return
        }
        Logger.info("hall_log", youngModel.toString() + "")
        // With isLimitTime true and a web view already on top, that view is refreshed instead of a
        // second one being stacked.
        if (youngModel.isLimitTime) {
            if (activity is IXWebView) {
                activity.refresh()
            } else {
                ARouter.getInstance().build("/common/webview/XWebViewActivity")
                        .withString("title", activity.getString(R.string.young_mode))
                        .withString("url", WebUrlProvider.getTeenagerUrl())
                        .withBoolean("canLeave", false)
                        .navigation()
            }
        } else {
            if (activity is IXWebView) {
                // When the time is not limited, only a web view that is on top is destroyed; any
                // other activity is left alone.
                activity.destroy()
            }
        }
    }

    /**
     * 青少年模式监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun youngModeDataEvent(event: UserModels.CloseYoungModeEvent) {
        Logger.info("hall_log", "CloseYoungModeEvent")
        // Only hides the overlay; the saved flag and the current activity are not changed.
        view?.closeYoungMode()
    }
}
