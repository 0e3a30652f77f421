/*
 * Builds the selection state of the hall page from a NavConfig response. create copies the nav
 * buttons, turns each nav entry into a HallTabBean and decides the selected nav index, page id and
 * sub-nav id. When the response remembers the selection, the given pageId and selectedId are kept;
 * otherwise the nav marked as default supplies them.
 */
package com.dream.module.hallpage.model

import app.group.proto.AppMessages

/**
 * 首页主页面数据
 */
class HallPage {
    /**
     * 当前导航栏的md5校验值
     */
    var md5 = ""
    /**
     * 选中的导航页面id
     */
    var pageId = -1
    /**
     * 选中的子导航id
     */
    var selectedId = -1
    /**
     * 导航下标
     */
    var navIndex = -1
    /**
     * 导航数据列表
     */
    val navs: MutableList<HallTabBean> = ArrayList()

    /**
     * 导航中的特殊模块
     */
    val buttons = mutableListOf<AppMessages.NavButton>()

    companion object {
        @JvmStatic
        fun create(pageId: Int, selectedId: Int, response: AppMessages.NavConfig): HallPage {
            val hallPage = HallPage()
            val buttons = response.buttons
            hallPage.pageId = pageId
            hallPage.selectedId = selectedId
            hallPage.md5 = response.md5
            for (index in 0 until response.buttons.size) {
                hallPage.buttons.add(response.buttons[index])
            }
            if (null != response.navList) {
                for (index in 0 until response.navList.size) {
                    val nav = response.navList[index]
                    val tabBean = HallTabBean.fromNav(nav)
                    // With a remembered selection, the nav whose id equals pageId becomes
                    // navIndex, and each visible tab is given selectedId.
                    if (response.isRemember) {
                        if (nav.id == pageId) {
                            hallPage.navIndex = index
                        }
                        if (tabBean.isVisible) {
                            tabBean.selectSubNav(selectedId, response.isRemember)
                        }
                    } else {
                        // Without a remembered selection, visible tabs are given -1. The default
                        // nav then overrides navIndex and pageId, and supplies selectedId from the
                        // tab's subNavId after that call.
                        if (tabBean.isVisible) {
                            tabBean.selectSubNav(-1, response.isRemember)
                        }
                        if (nav.isDefault) {
                            hallPage.navIndex = index
                            hallPage.pageId = nav.id
                            hallPage.selectedId = tabBean.subNavId
                        }
                    }
                    // Runs on every pass, so navIndex is 0 until a match is found. Example: ids
                    // [10, 20] with pageId 20 give 0 after the first nav and 1 after the second.
                    // An empty or null navList leaves navIndex at -1.
                    if (hallPage.navIndex < 0) {
                        hallPage.navIndex = 0
                    }
                    hallPage.navs.add(tabBean)
                }
            }

            return hallPage
        }
    }
}
