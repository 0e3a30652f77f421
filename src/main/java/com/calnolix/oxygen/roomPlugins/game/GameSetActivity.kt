/*
 * Builds the game settings screen as a tabbed page. In setView it reads the host's dareMgr and
 * pkMgr and adds a dare tab and a PK tab only for those whose isOn is true. It then hands the tab
 * layout the support fragment manager and selects the first tab. The presenter is a plain
 * ToffeeMvpPresenter, and the back button closes the screen.
 */
package com.calnolix.oxygen.roomPlugins.game

import com.alibaba.android.arouter.facade.annotation.Route

import android.widget.ImageView
import android.widget.TextView

import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.dream.toffee.LightActivity
import com.dream.toffee.ToffeeMvpPresenter
import com.dream.toffee.widgets.tabpagelayout.TabPageLayout
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter

@Route(path = "/roomPlugins/GameSetActivity")
class GameSetActivity : LightActivity<Any, ToffeeMvpPresenter>() {

    override fun getContentViewId(): Int {
        return R.layout.plugin_game_act_set
    }

    override fun findView() {
    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): ToffeeMvpPresenter {
        return ToffeeMvpPresenter()
    }

    override fun setView() {
        findViewById<TextView>(R.id.txtTitle).text = "玩法中心"
        if (ServiceManager.get(RoomPluginsHost::class.java).dareMgr.isOn) {
            findViewById<TabPageLayout>(R.id.layoutTabPage).addTab("/roomPlugins/DareSetActivity", R.string.plugin_game_dare_title)
        }
        if (ServiceManager.get(RoomPluginsHost::class.java).pkMgr.isOn) {
            findViewById<TabPageLayout>(R.id.layoutTabPage).addTab("/roomPlugins/PkSetFragment", R.string.plugin_game_pk_set_title)
        }

        // Index 0 is whichever tab was added first: the dare tab when dareMgr is on, otherwise the
        // PK tab.
        findViewById<TabPageLayout>(R.id.layoutTabPage).setFragmentManager(supportFragmentManager)
                .setOffscreenPageLimit(1)
                .selectTab(0)

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

}
