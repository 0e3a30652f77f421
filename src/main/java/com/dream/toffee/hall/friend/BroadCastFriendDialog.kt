/*
 * Bottom-sheet dialog, reached by its router path, that hosts two tabs: one for text broadcasts
 * and one for sending a paid top headline. The window is sized and anchored before the base view
 * is built. setView then fills a TabPageLayout with both fragments by route path and opens the
 * first one. setListener lets a tap on the top strip close the dialog.
 */
package com.dream.toffee.hall.friend

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dream.toffee.ToffeeMvpPresenter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.tabpagelayout.TabPageLayout
import com.dalsarel.core.SysEnv
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter

@Route(path = "/hall/friendDialog")
class BroadCastFriendDialog : MVPBaseDialogFragment() {

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogWindow = dialog?.window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is 87.5% of the screen height, e.g. 1920 px gives 1680 px; context!! throws
            // if the fragment is no longer attached.
            lp.height = (SysEnv.getScreenHeight(context!!) * 0.875).toInt()
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.AnimationFromBottom
            dialogWindow.attributes = lp
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getContentViewId(): Int {
        return R.layout.friend_dialog_broadcast_fragment
    }

    override fun findView() {

    }

    override fun setView() {
        val tabPageLayout =  view!!.findViewById<TabPageLayout>(R.id.tabPageLayout)
                .addTab("/hall/textFriendFragment", R.string.hall_broadcast_send_title_friend)
                .addTab("/hall/sendTopBroadcastFragment", R.string.hall_broadcast_send_title_top)

        // The child fragment manager is used because the tab fragments live inside this dialog
        // fragment; index 0 is the text friend tab, since it was added first.
        tabPageLayout.setFragmentManager(childFragmentManager).setOffscreenPageLimit(1).selectTab(0)
    }

    override fun setListener() {
        view!!.findViewById<View>(R.id.vTopTab).setOnClickListener{
            // The state-loss variant lets the dismiss go through even after the host has saved its
            // instance state, where a plain dismiss() would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun initBefore() {
    }

    protected fun newPresenter(): ToffeeMvpPresenter {
        return ToffeeMvpPresenter()
    }

}
