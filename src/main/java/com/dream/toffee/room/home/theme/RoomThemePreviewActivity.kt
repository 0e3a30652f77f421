/*
 * Shows a full-screen preview of a room theme image under the current room's name, with a button
 * that closes the screen. The image URL comes from themeUrl. The room name is read from the room
 * service's session.
 */
package com.dream.toffee.room.home.theme

import android.text.TextUtils
import com.dream.toffee.modules.room.R
import com.lansabex.utils.StatusBarUtil
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import kotlinx.android.synthetic.main.room_theme_preview_activity.*

class RoomThemePreviewActivity : MVPBaseActivity<Any, ThemePreviewPresenter>() {

    override fun getContentViewId(): Int {
        return R.layout.room_theme_preview_activity
    }

    @JvmField
    var themeUrl: String = ""

    override fun findView() {
    }

    override fun setView() {
        // Lets the preview image show behind a transparent status bar while keeping the title
        // clear of it.
        StatusBarUtil.setTransparentForImageViewInFragment(this, tv_title)
        val roomContext = SC.get<IRoomService>(IRoomService::class.java)
        roomContext.roomSession.roomBaseInfo.let {
            tv_title.text = it.roomName
        }
        // An empty URL skips the load, so the preview area stays blank.
        if (!TextUtils.isEmpty(themeUrl)) {
            ImageLoaderProvider.getInstance().load(iv_preview, ImageUrls.getFullUrl(themeUrl))
        }
    }

    override fun setListener() {
        gb_close_preview.setOnClickListener {
            finish()
        }
    }


    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): ThemePreviewPresenter {
        return ThemePreviewPresenter()
    }
}
