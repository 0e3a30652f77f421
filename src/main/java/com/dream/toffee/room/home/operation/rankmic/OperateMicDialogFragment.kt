/*
 * Shows a bottom dialog with tabs for managing mic seats and viewing the current mic list. On
 * create it applies a bottom theme. On start it sizes the window to full width and 583dp high,
 * pins it to the bottom, makes its background transparent and clears the dim behind it. setView
 * asks OperateMicPresenter whether tabs may include seat management, so the presenter must exist
 * by then; the presenter later closes the dialog through closeDialog.
 */
package com.dream.toffee.room.home.operation.rankmic

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.dream.toffee.modules.room.R
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import kotlinx.android.synthetic.main.rank_mike_dialog.*

/**
 * @Description: 管理麦序和上下麦弹窗
 */
@Route(path = "/room/OperateMicDialogFragment")
class OperateMicDialogFragment : MVPBaseDialogFragment(), OperateMicView {

    override fun createPresenter(): MvpPresenter<*> = newPresenter()

    protected fun newPresenter(): OperateMicPresenter {
        return OperateMicPresenter()
    }


    override fun getContentViewId(): Int {
        return R.layout.rank_mike_dialog
    }

    override fun findView() {

    }

    override fun setView() {
        // The manager tab is added first only when canManageMic() is true, so selectTab(0) opens
        // it for managers and the current-mic tab for everyone else.
        if ((mPresenter as OperateMicPresenter).canManageMic()) {
            layoutTabPage.addTab("/room/ChairManagerFragment", R.string.room_mic_manager)
        }
        layoutTabPage.addTab("/room/RankMicFragment", R.string.room_current_mic)
                .setFragmentManager(childFragmentManager)
                .setOffscreenPageLimit(1)
                .selectTab(0)
    }

    override fun setListener() {

    }

    override fun initBefore() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Visiting_Bottom_Theme)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        window?.let {
            it.setWindowAnimations(R.style.visitingAnim)
            // dip2px converts 583dp to pixels for the screen density, so the height scales with
            // density rather than being a fixed pixel count.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 583f))
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Passing false clears FLAG_DIM_BEHIND, leaving the room behind the dialog undimmed.
        setDimBehind(window, false)
    }

    private fun setDimBehind(window: Window?, isDim: Boolean) {
        if (isDim) window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        else window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun closeDialog() {
        // Allowing state loss lets this dismiss after onSaveInstanceState, where a plain dismiss
        // would throw, since an event can call it at any time.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
