package com.galdador.xhx.hall.pageui

import android.text.TextUtils
import com.dream.app.hall.ui.home.HallPageFragment
import com.dream.module.hallpage.card.HallPagePresenter
import com.dream.module.hallpage.config.HallConfig
import com.dream.toffee.hall.hall.HallHomeFragment
import com.galdador.xhx.serviceapi.app.ServerConfig

/**
 * A hall page of one page id with the hall's tabs; a subclass gives its presenter in initPresenter
 * (setTabFactory) and says whether the toolbar (back icon) shows.
 */
abstract class HallYulePageFragment : HallPageFragment() {
    private var yulePresenter: HallYulePagePresenter? = null

    override fun initHallData() {
        if (TextUtils.isEmpty(HallConfig.defaultText)) {
            HallConfig.defaultText = ServerConfig.resourceBaseUrl
        }
        initPresenter()
        setPageHelper(HallHomeFragment.Tabs)
    }

    abstract fun initPresenter()

    fun setTabFactory(presenter: HallYulePagePresenter) {
        yulePresenter = presenter
    }

    override fun createHallPresenter(): HallPagePresenter = yulePresenter ?: super.createHallPresenter()

    open fun isToolbarVisible(): Boolean = false

    open fun isPullEnabled(): Boolean = false

    override val isBackIconVisible: Boolean
        get() = isToolbarVisible()

    override fun hasRightToolbar(): Boolean = false
}
