/*
 * Yule hall page fragment that stores its page id and home type as arguments, registers the yule
 * page style and a lazily loading YulePresenter as its tab factory, and keeps the toolbar and
 * pull-to-refresh enabled.
 */
package com.dream.toffee.hall.hall.yule.yule

import android.os.Bundle
import android.view.View
import com.dream.module.hallpage.style.HallStyleManager
import com.galdador.xhx.hall.pageui.HallYulePageFragment
import com.galdador.xhx.hall.pageui.YulePageStyleRegister

class HallSubYulePageFragment : HallYulePageFragment() {

    companion object {
        /**
         * 新建fragment
         *
         * @param pageId    tabId
         * @param homeType  类型
         */
        @JvmStatic
        fun newInstance(pageId: Int, homeType: Int): HallSubYulePageFragment {
            // Arguments are set before the fragment is handed out, under the keys "page_id" and
            // "home_type".
            return HallSubYulePageFragment().apply {
                arguments = Bundle().also {
                    it.putInt("page_id", pageId)
                    it.putInt("home_type", homeType)
                }
            }
        }
    }

    override fun initPresenter() {
        HallStyleManager.getInstance().register2(YulePageStyleRegister())
        setTabFactory(YulePresenter(pageId))
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun isPullEnabled(): Boolean {
        return true
    }

    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun onBackClick(view: View?) {
        activity!!.finish()
    }

}
