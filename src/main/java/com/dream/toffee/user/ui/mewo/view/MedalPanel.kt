/*
 * Shows a player's medal effects in a non-scrolling grid, with a tips text when the list is empty.
 * setupViews creates the backing list and adapter. setPlayerId asks MedalPresenter to load effects
 * only while that list is empty. The presenter answers through setMedalView, which refills the
 * list, updates visibility and hands the items to the adapter.
 */
package com.dream.toffee.user.ui.mewo.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dream.toffee.me.widget.NoScrollGridView
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.ui.mewo.adapter.MedalAdapter
import com.dream.toffee.user.ui.mewo.presenter.MedalPresenter
import com.dalvenix.core.ui.mvp.BaseMvpView
import com.galdador.xhx.serviceapi.effect.bean.EffectBean

class MedalPanel(context: Context) : BaseMvpView<MedalPresenter>(context), MedalView {
    private var medalGrid: NoScrollGridView? = null
    private var tipsView: TextView? = null
    private var medalAdapter: MedalAdapter? = null
    /**
     * Created by setupViews; setPlayerId dereferences it with !!, so setupViews has to run first.
     */
    private var medals: MutableList<EffectBean>? = null
    private var playerId: Long = 0L

    override fun createPresenter(): MedalPresenter {
        return MedalPresenter()
    }

    override fun findViews() {
        medalGrid = findViewById(R.id.gv_medal)
        tipsView = findViewById(R.id.tv_medal_tips)
    }

    fun initListeners() {
        //none
    }

    override fun getContentViewId(): Int {
        return R.layout.view_medal
    }

    fun setPlayerId(id: Long) {
        this.playerId = id
        if (medals!!.isEmpty()) {
            (mPresenter as MedalPresenter).loadEffects(playerId)
        }
    }

    /**
     * The local copy drives updateVisibility, while the adapter gets the incoming list itself.
     */
    override fun setMedalView(medalList: List<EffectBean>) {
        medals?.clear()
        medals?.addAll(medalList)
        updateVisibility()
        medalAdapter?.replaceItems(medalList)
    }

    override fun setupViews() {
        if (medals == null) {
            medals = ArrayList()
        }
        medals!!.clear()
        medalAdapter = MedalAdapter(context, R.layout.meow_medal_item)
        medalGrid?.adapter = medalAdapter
    }

    private fun updateVisibility() {
        val isEmpty = medals?.isEmpty()
        // The whole panel is hidden when the list is empty: zero medals gives GONE, and one or
        // more gives VISIBLE.
        visibility = {
            val nameEffect = if (isEmpty != null && isEmpty) View.GONE else View.VISIBLE
            nameEffect
        }.invoke()
        medalGrid?.let {
            it.visibility = (if (medals?.size!! > 0) View.VISIBLE else View.GONE)
        }
        tipsView?.let {
            it.visibility = (if (medals?.size == 0) View.VISIBLE else View.GONE)
        }
    }


}
