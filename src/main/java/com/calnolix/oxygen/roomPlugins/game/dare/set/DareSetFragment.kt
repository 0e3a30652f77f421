/*
 * Fills a five-column grid with nine seat entries each time the fragment resumes. It keeps
 * libTruth and libDare in a CheckChildGroup with libTruth selected first. The start button passes
 * the adapter's selected positions to DareSetPresenter, along with whether the selected index is
 * 0. The presenter closes the hosting activity through finish once a round begins.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.set

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.dare.lib.DareLibActivity
import com.calnolix.oxygen.roomPlugins.game.pk.set.MicPositionAdapter
import com.calnolix.oxygen.roomPlugins.game.pk.set.MicPositionItem
import com.calnolix.oxygen.roomPlugins.game.pk.set.PkSetView
import com.dream.toffee.widgets.check.CheckChildGroup
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import kotlinx.android.synthetic.main.plugin_dare_act_set.*

/**
 * The truth-or-dare tab of the game centre: the seats that play, truth or dare, the own question
 * library, and the start of a round.
 */
@Route(path = "/roomPlugins/DareSetActivity")
class DareSetFragment : MVPBaseFragment<PkSetView?, DareSetPresenter?>(), PkSetView {
   private val selector = CheckChildGroup()
   private var adapter: MicPositionAdapter? = null

   override fun getContainerViewId(): Int = 0

   override fun needCacheInMemory(): Boolean = false

   override fun onBackPressed(): Boolean = false

   override fun createPresenter(): DareSetPresenter? = DareSetPresenter()

   override fun getContentViewId(): Int = R.layout.plugin_dare_act_set

   override fun initBefore() {}

   override fun findView() {
      selector.addChild(libTruth)
      selector.addChild(libDare)
      selector.selectChild(libTruth)
   }

   override fun setListener() {
      tvMyLib.setOnClickListener { startActivity(Intent(context, DareLibActivity::class.java)) }
      // Relies on setView having created the adapter; adapter!! throws otherwise.
      btnStartDare.setOnClickListener {
         (mPresenter as DareSetPresenter).startGame(adapter!!.getSelectedPositions(), selector.getSelectedIndex() == 0)
      }
   }

   override fun setView() {
      adapter = MicPositionAdapter(context)
      rvDareSeats.layoutManager = GridLayoutManager(context, 5)
      rvDareSeats.adapter = adapter
   }

   override fun onResume() {
      super.onResume()
      // Rebuilt on every resume, so the icons follow seat changes after returning from
      // DareLibActivity. It covers indices 0 to 8, and a seat with no player gives a null icon.
      adapter?.setItems((0 until 9).map { MicPositionItem((mPresenter as DareSetPresenter).getMicIcon(it)) })
   }

   override fun finish() {
      activity?.finish()
   }
}
