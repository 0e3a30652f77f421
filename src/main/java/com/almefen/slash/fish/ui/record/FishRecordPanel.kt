/*
 * A bottom-docked dialog holding two record tabs, a self tab and an all tab. setView builds the
 * tabs from router paths, and setListener closes the dialog from the back button. onStart places
 * the window at the bottom at full width and 460dp height.
 */
package com.almefen.slash.fish.ui.record

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import com.dream.toffee.widgets.tabpagelayout.TabPageLayout
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.util.DensityUtil
import com.almefen.slash.fish.R

class FishRecordPanel : MVPBaseDialogFragment() {

    override fun createPresenter(): FishRecordPanelPresenter = FishRecordPanelPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    override fun findView() {

    }

    override fun getContentViewId(): Int = R.layout.fish_fragment_record_panel

    override fun setView() {
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog)

        val tab = view!!.findViewById<TabPageLayout>(R.id.tabPageLayout)
        // Tabs are addressed by route path, and the second matches the @Route on
        // FishRecordAllFragment. Tab 0 opens first, and one neighbouring page is kept alive off
        // screen.
        tab.addTab("/fish/ui/FishRecordSelfFragment", R.string.fish_record_title_self)
            .addTab("/fish/ui/FishRecordAllFragment", R.string.fish_record_title_all)
            .setFragmentManager(childFragmentManager)
            .setOffscreenPageLimit(1)
            .selectTab(0)
    }

    override fun setListener() {
        view!!.findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            // Dismissing with state loss allowed avoids the exception DialogFragment throws when
            // dismissal comes after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun initBefore() {

    }

    override fun onStart() {
        super.onStart()
        // The window is adjusted after super.onStart(), when the dialog has been created and
        // shown.
        val win = dialog.window
        if (win != null) {
            val params = win.attributes

            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = DensityUtil.dip2px(context, 460f)
            win.attributes = params
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
