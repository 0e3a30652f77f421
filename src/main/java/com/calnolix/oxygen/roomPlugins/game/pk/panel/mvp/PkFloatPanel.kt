/*
 * Room pk panel that hosts one pk float window and the buttons that slide it in and out. It starts
 * hidden and asks the pk manager for pk info. PkPanelPresenter then calls show, hide or refresh as
 * room events arrive. Each show builds a fresh float window, picked by player count, and puts it
 * in the container. Tapping that window opens the pk detail dialog.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.PkDetailDialogFragment
import com.calnolix.oxygen.roomPlugins.game.pk.panel.duet.DuetFloatWindow
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.floatwindow.PkFloatWindow as MultiFloatWindow
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.mvp.MvpFrameLayout

/**
 * pk面板
 */
class PkFloatPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MvpFrameLayout<PkPanelPresenter>(context, attrs, defStyleAttr), PkPanelView {

    /**
     * Window built by the latest show(). It stays null until the first show, so refresh and the
     * slide buttons do nothing before then.
     */
    private var floatWindow: PkFloatWindow? = null

    /**
     * Each button slides the window and then swaps itself for the other button, so only one of
     * open and close is visible at a time.
     */
    override fun bindListeners() {
        findViewById<ImageView>(R.id.ivOpenPkFloatPanel).setOnClickListener {
            floatWindow?.slideIn()
            updateToCloseButton()
        }

        findViewById<ImageView>(R.id.ivClosePkFloatPanel).setOnClickListener {
            floatWindow?.slideOut()
            updateToOpenButton()
        }
    }

    private fun updateToCloseButton() {
        findViewById<ImageView>(R.id.ivOpenPkFloatPanel).visibility = View.GONE
        findViewById<ImageView>(R.id.ivClosePkFloatPanel).visibility = View.VISIBLE
    }

    private fun updateToOpenButton() {
        findViewById<ImageView>(R.id.ivOpenPkFloatPanel).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivClosePkFloatPanel).visibility = View.GONE
    }

    private fun showPkDetail() {
        val currentActivity = BaseApp.gStack.currentActivity
        if (currentActivity is FragmentActivity) {
            val tag = PkDetailDialogFragment::class.java.simpleName
            // Skips show() if a detail fragment is already in the manager, so it is never shown twice.
            if (currentActivity.supportFragmentManager.findFragmentByTag(tag) == null) {
                val fragment = ARouter.getInstance().build("/roomPlugins/PkDetailFragment")
                        .navigation() as PkDetailDialogFragment
                fragment.show(currentActivity.supportFragmentManager, tag)
                // Runs the show transaction right away so that a quick second tap finds the
                // fragment by tag and is skipped.
                currentActivity.supportFragmentManager.executePendingTransactions()
            }
        }
    }

    override fun createPresenter(): PkPanelPresenter {
        return PkPanelPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.plugin_pk_v_float_panel
    }

    override fun onCreateData() {
        // The panel stays hidden until the presenter reacts to RoomEvents.Opened with an active
        // pk.
        visibility = View.GONE
        presenter.requestPkInfo()
    }

    fun onDestroyed() {
    }

    override fun show() {
        visibility = View.VISIBLE
        resetFloatWindow()
    }

    override fun refresh() {
        floatWindow?.refresh()
    }

    override fun hide() {
        visibility = View.GONE
    }

    private fun resetFloatWindow() {

        // When isDuetMode() returns true, meaning pkState.hasMoreThanTwo(), the multi-player
        // window is used. Otherwise DuetFloatWindow is used.
        floatWindow = if (presenter.isDuetMode()) MultiFloatWindow(context)
        else DuetFloatWindow(context)

        // Clears the previous window first, so repeated show() calls leave only one window in the
        // container.
        findViewById<FrameLayout>(R.id.layoutPkWindow)?.removeAllViews()
        findViewById<FrameLayout>(R.id.layoutPkWindow)?.addView(floatWindow?.view)
        floatWindow?.view?.setOnClickListener {
            showPkDetail()
        }
    }
}
