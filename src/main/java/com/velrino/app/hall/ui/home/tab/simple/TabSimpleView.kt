/*
 * Lists the calls TabSimplePresenter makes on its view. They show, append or end the module list,
 * show errors and sub-classify counts, report a module attached to the window, and start a
 * refresh. needsRefresh decides whether a forced-refresh event reloads the list.
 */
package com.velrino.app.hall.ui.home.tab.simple

import com.dream.module.hallpage.hallapi.api.bean.HallModParam
import com.dream.module.hallpage.model.HallMod

interface TabSimpleView {
    /**
     * 添加数据，更新视图。
     * */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun showItems(items: MutableList<HallMod>)

    /**
     * 加载更多数据，更新视图。
     * */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun appendItems(items: List<HallMod>)

    /**
     * 子分类变化
     * */
    fun showSubClassify(count: Int)

    /**
     * 显示错误信息
     * */
    fun showError(errorMsg: String)

    /**
     * 没有多的数据了
     * */
    fun showNoMore()

    /**
     * 模块挂载到窗口时回调
     * */
    fun reportHallMod(hallModParam: HallModParam)

    /**
     * 刷新页面
     * */
    fun refreshData()

    /**
     * 是否需要强制刷新列表
     * */
    fun needsRefresh(): Boolean
}
