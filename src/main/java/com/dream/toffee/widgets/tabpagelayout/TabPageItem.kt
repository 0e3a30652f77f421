/*
 * Describes one tab: the fragment class built for its page, its title, and an optional hook that
 * can stop a click from switching to it.
 */
package com.dream.toffee.widgets.tabpagelayout

import com.dalvenix.core.ui.mvp.MVPBaseFragment

class TabPageItem(
    val fragmentClass: Class<out MVPBaseFragment<*, *>>,
    val title: String,
    val clickInterceptor: TabPageItemClickInterceptor? = null
) {
    interface TabPageItemClickInterceptor {
        fun shouldIntercept(): Boolean
    }

    /**
     * Takes the private sentinel value, so hasIcon is false unless the sentinel itself changes.
     */
    val iconRes: Int = noIconRes
    val hasIcon: Boolean
        get() = iconRes != noIconRes

    companion object {
        private var noIconRes = -1
    }
}
