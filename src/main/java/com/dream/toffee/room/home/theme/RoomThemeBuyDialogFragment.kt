/*
 * Shows a dialog for buying one room theme. setView injects the theme, then fills the title, the
 * preview image and a three-column grid of purchase options, and shows the price. Picking an
 * option updates the price. Buy sends the selected option's shopId and the theme's decorateId to
 * the presenter, then closes the dialog. onStart centres the window with a 16dp margin on each
 * side.
 */
package com.dream.toffee.room.home.theme

import android.graphics.Typeface
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.data.beans.RoomThemeDecorateBean
import com.dream.toffee.widgets.decoration.GridSpacingDecoration
import com.dalsarel.Kerry
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ImageUrls
import kotlinx.android.synthetic.main.room_theme_buy_dialog.*

/**
 * 描述:主题详情窗口
 */
class RoomThemeBuyDialogFragment : MVPBaseDialogFragment() {

    override fun getContentViewId(): Int {
        return R.layout.room_theme_buy_dialog
    }

    override fun initBefore() {
    }

    override fun findView() {

    }

    @JvmField
    var theme: RoomThemeDecorateBean? = null

    private val shopAdapter = RoomThemeBuyAdapter()

    override fun setView() {
        // Injection must come first, because theme is only set here; if it is skipped, theme stays
        // null and the whole block below is skipped.
        ARouter.getInstance().inject(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        theme?.run {
            tv_title.text = name
            ImageLoaderProvider.getInstance().load(iv_theme, 10, R.drawable.skin_ic_rectangle_light_placeholder, ImageUrls.getFullUrl(smallBgUrl))
            rv_shop.layoutManager = GridLayoutManager(context, 3)
            rv_shop.addItemDecoration(GridSpacingDecoration(DensityUtil.dpToPx(context, 6.5f), DensityUtil.dpToPx(context, 6.5f), false))
            tv_price.typeface = Typeface.createFromAsset(BaseApp.gContext.assets, "fonts/DIN-MediumItalic.otf")
            // The adapter gets the theme's shops before it is attached to the list.
            shopAdapter.setData(shops)
            rv_shop.adapter = shopAdapter
            shopAdapter.setOnRoomThemeBuySelectListener(object :RoomThemeBuyAdapter.OnRoomThemeBuySelectListener{
                override fun onSelected() {
                    updatePrice()
                }
            })
            // Shows the price for whatever the adapter has selected when it opens, before the user
            // picks anything.
            updatePrice()
        }
    }

    private fun updatePrice() {
        tv_price.text = shopAdapter.selectedBean?.price.toString()
    }


    override fun setListener() {
        gb_cancel.setOnClickListener { dismissAllowingStateLoss() }
        gb_buy.setOnClickListener {
            theme?.run {
                (mPresenter as RoomThemeBuyModel).buyTheme(shopAdapter.selectedBean?.shopId ?: 0, this.decorateId)
            }
            // The dialog closes after Buy even when theme is null and no purchase is sent.
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        updateWindow()
    }

    private fun updateWindow() {
        dialog.window?.run {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            // Example: a 1080px screen at density 3 has a 48px margin, so 1080 − 96 = 984px wide.
            lp.width = Kerry.SCREEN_WIDTH - DensityUtil.dpToPx(this@RoomThemeBuyDialogFragment.context, 16f) * 2
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
            // Removing the window background leaves only the layout's own drawing visible.
            setBackgroundDrawable(null)
        }
    }


    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): RoomThemeBuyModel {
        return RoomThemeBuyModel()
    }

}
