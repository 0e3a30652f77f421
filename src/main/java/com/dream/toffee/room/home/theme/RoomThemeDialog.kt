/*
 * Shows the room theme picker as a bottom-aligned, 270dp-high window with a three-column grid.
 * onCreate asks the presenter for the theme list and fills the adapter with the themes the
 * presenter already holds; showThemes replaces them when new data arrives. Tapping an item asks
 * the presenter to post a buy event. The adapter's selected theme is passed to the presenter's
 * useTheme whenever the dialog is dismissed.
 */
package com.dream.toffee.room.home.theme

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import app.proto2.RoomProtos2
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.decoration.GridSpacingDecoration
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import kotlinx.android.synthetic.main.room_theme_dialog.*

/**
 * @聊天室主题选择弹窗
 */
@Route(path = "/room/theme/RoomThemeActivity")
class RoomThemeDialog : MVPBaseDialogFragment(), ThemeListView {

    // Created with the fragment, so onCreate can fill it before the views exist.
    private val themeAdapter = RoomThemeAdapter()

    override fun getContentViewId(): Int {
        return R.layout.room_theme_dialog
    }

    override fun initBefore() {
    }

    override fun findView() {

    }

    override fun setView() {
        rv_theme.layoutManager = GridLayoutManager(context, 3)
        rv_theme.addItemDecoration(GridSpacingDecoration(DensityUtil.dpToPx(context, 10f), DensityUtil.dpToPx(context, 0f), false))
        rv_theme.adapter = themeAdapter
        themeAdapter.setOnItemClickListener(object : RoomThemeAdapter.OnItemClickListener {
            override fun onClick(item: RoomProtos2.DecorateItem?) {
                (mPresenter as RoomThemePresenter?)?.run {
                    postBuyEvent(item)
                }
            }
        })
        // The selection starts from the presenter's current theme id, so the grid marks the theme
        // in use.
        mPresenter?.run {
            themeAdapter.selectedId = (this as RoomThemePresenter).selectedThemeId
        }
    }

    override fun setListener() {
        // Tapping the top area closes the dialog, which also applies the selected theme through
        // onDismiss.
        vTopTip.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    // Applying the theme here, before super, covers every way the dialog can close.
    override fun onDismiss(di: DialogInterface) {
        applySelectedTheme()
        super.onDismiss(di)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog.window?.run {
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Fixed height; at density 2 this is 540px.
            lp.height = (DensityUtil.dpToPx(this@RoomThemeDialog.context, 270f))
            this.attributes = lp
            // Clearing the dim flag keeps the room behind the dialog fully visible.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }


    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): RoomThemePresenter {
        return RoomThemePresenter()
    }

    override fun showThemes(themes: MutableList<RoomProtos2.DecorateItem>) {
        themeAdapter.setData(themes)
    }

    override fun showEmpty() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for STYLE_NO_TITLE to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Dialog)
        (mPresenter as RoomThemePresenter).requestThemeList()
        // Shows whatever themes the presenter holds right after the request; showThemes later
        // replaces them.
        themeAdapter.setData((mPresenter as RoomThemePresenter).themes)
    }

    /**
     * 退出时，应用用户选中的主题
     */
    private fun applySelectedTheme() {
        (mPresenter as RoomThemePresenter).useTheme(themeAdapter.selectedId)
    }
}
