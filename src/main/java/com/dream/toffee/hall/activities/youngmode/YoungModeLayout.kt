/*
 * Shows a blocking overlay for young mode, or removes it, according to a RoomProtos.PlayLimit
 * passed in from the presenter. When the mode is open, HallApi hides the home view pager and the
 * overlay becomes visible; when it is closed, the pager is shown again and the overlay is hidden.
 * findView must run before setListener, because the button is bound there.
 */
package com.dream.toffee.hall.activities.youngmode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.proto2.RoomProtos
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.module.hallpage.hallapi.api.HallApi
import com.dream.toffee.modules.hall.R
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpLayout
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider

/**
 * @description 青少年模式
 */
class YoungModeLayout constructor(context: Context?, attrs: AttributeSet? = null,  defStyleAttr: Int = 0) : MvpLayout(context!!, attrs, defStyleAttr), YoungModeView {

    /**
     * lateinit, so it must be bound in findView before setListener reads it, or setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeButton: TextView
    override fun getPresenter(): MvpPresenter<YoungModeView> {
        return createPresenter()
    }

    override fun createPresenter(): YoungModePresenter {
        return YoungModePresenter()
    }

    override fun getContentViewId() = R.layout.hall_young_mode_view

    override fun initData() { }

    override fun setListener() {
        closeButton.setOnClickListener {
            // The click does not close anything here; it routes to the web view page with the
            // teenager URL and the young_mode title.
            ARouter.getInstance().build("/common/webview/XWebViewActivity")
                    .withString("url", WebUrlProvider.getTeenagerUrl())
                    .withString("title", resources.getString(R.string.young_mode))
                    .navigation()
        }
    }

    override fun findView() {
        closeButton = findViewById<TextView>(R.id.tv_hall_close_young_mode) as TextView
    }

    /**
     * 关闭青少年
     */
    override fun closeYoungMode() {
        // Shows the home pager before hiding the overlay, so the hall is not left empty.
        ServiceManager.getService(HallApi::class.java).showHomeViewPager()
        visibility = View.GONE
    }

    /**
     * 根据状态开启或关闭青少年模式
     */
    override fun updateYoungMode(youngModel: RoomProtos.PlayLimit) {
        // isOpen true hides the pager and shows the overlay; false goes through closeYoungMode, so
        // both close paths behave the same.
        if (youngModel.isOpen) {
            ServiceManager.getService(HallApi::class.java).hiddenHomeViewPager()
            visibility = View.VISIBLE
        } else {
            closeYoungMode()
        }
    }

}
