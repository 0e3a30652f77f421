/*
 * A clickable layout that is visible only while FishViewApi reports the fish feature as open, and
 * that opens FishPanel as a dialog when tapped. Visibility is read from the presenter's
 * isFishOpen2 once in setView. It is read again whenever the presenter calls updateVisibility.
 */
package com.almefen.slash.fish.ui.widget

import android.content.Context
import android.support.v4.app.Fragment
import android.util.AttributeSet
import com.dalvenix.core.ui.mvp.MVPBaseLayout
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.almefen.slash.fish.R
import com.almefen.slash.fish.ui.panel.FishPanel

/**
 * @Description: 小鱼闸机view
 */
class FishGateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MVPBaseLayout<FishGatePresenter>(context, attrs, defStyleAttr), FishGateView {
    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun newPresenter(): FishGatePresenter {
        return FishGatePresenter()
    }

    override fun findView() {}

    override fun setView() {
        updateVisibility()
    }

    override fun setListener() {
        setOnClickListener {
            //显示小鱼面板
            showFishPanel()
        }
    }

    private fun showFishPanel() {
        val activity = activity
        // Nothing happens when activity is null or is not a SupportActivity.
        if (activity != null && activity is android.support.v4.app.SupportActivity) {
            // Looking the fragment up by the "FishPanel" tag reuses a panel that already exists,
            // so repeated taps do not stack dialogs.
            var fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("FishPanel")
            if (fragment == null) {
                fragment = FishPanel()
            }
            // A panel that is already added is already showing, and calling show again would add
            // it a second time.
            if (fragment.isAdded) return
            (fragment as FishPanel).show(this.activity.supportFragmentManager, "FishPanel")
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fish_v_gate
    }

    override fun updateVisibility() {
        // GONE rather than INVISIBLE, so a closed gate takes up no space in the layout.
        visibility = when ((mPresenter as FishGatePresenter).isFishOpen2) {
            true -> VISIBLE
            else -> GONE
        }
    }
}
