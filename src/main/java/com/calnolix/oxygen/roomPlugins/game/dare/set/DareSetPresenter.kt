package com.calnolix.oxygen.roomPlugins.game.dare.set

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game.pk.set.PkSetView
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.room.RoomContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DareSetPresenter : MvpPresenter<PkSetView?>() {

   fun getMicIcon(index: Int): String? {
      return ServiceManager.get(RoomContext::class.java).getRoomSession().roomAction.getSeats().getOrNull(index)?.chair?.player?.icon
   }

   // A round on the chosen seats: a truth question when truth is set, else a dare.
   fun startGame(chairs: IntArray, truth: Boolean) {
      ServiceManager.get(RoomPluginsHost::class.java).dareMgr.startGame(chairs, truth)
   }

   // The round has started: the room shows it.
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onBegin(event: QuestionEvents.Begin) {
      getView()?.finish()
   }
}
