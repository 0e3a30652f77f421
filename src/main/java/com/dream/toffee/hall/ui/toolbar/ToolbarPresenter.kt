/*
 * Presenter that turns event bus results into toolbar animation calls on the main thread, and
 * holds the single-row flag ToolbarLayout checks before hiding. Loading hides the animation,
 * AnimatorStart shows it, and Flag updates the flag and shows the animation when the flag is true.
 */
package com.dream.toffee.hall.ui.toolbar

import com.dream.module.hallpage.result.HallResult
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolbarPresenter : MvpPresenter<ToolbarView>() {
    /**
     * Starts true, so hideAnimation is ignored until a Flag event with false arrives.
     */
    private var isSingleRowSelected: Boolean = true
    fun isSingleRowSelected(): Boolean {
        return isSingleRowSelected
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimatorStop(event: HallResult.Loading) {
        view?.hideAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimatorStart(event: HallResult.AnimatorStart) {
        view?.showAnimation()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSingleRow(event: HallResult.Flag) {
        if (event.flag) {
            isSingleRowSelected = true
            view?.showAnimation()
        } else {
            isSingleRowSelected = false
        }
    }
}
