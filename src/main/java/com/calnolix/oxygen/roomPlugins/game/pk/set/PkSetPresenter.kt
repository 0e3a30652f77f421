/*
 * Backs the PK setup screen by reading seat avatars from the current room session, checking a
 * start request and forwarding it to the plugin host's PK manager. It also stores the chosen
 * minute and second in preferences under keys that combine the user's id with the room owner's id.
 * As a result, each user keeps a separate saved duration per owner.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.set

import com.calnolix.oxygen.roomPlugins.game2.RoomEvents
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.AppConfig
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.PreferenceUtil
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.user.UserComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkSetPresenter : MvpPresenter<PkSetView?>() {

   fun getMicIcon(index: Int): String? {
      // getOrNull gives null for an index past the seat list, and a missing chair or player also
      // gives null, which the adapter shows as an empty seat.
      return ServiceManager.get(RoomContext::class.java).getRoomSession().roomAction.getSeats().getOrNull(index)?.chair?.player?.icon
   }

   /**
    * When the room reports Idle, the setup screen closes through the view.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onDareStatus(event: RoomEvents.Idle) {
      getView()?.finish();
   }

   fun startPk(isDiamond: Boolean, topic: String, selectedMicPosition: IntArray, time: Int){
      // A non-positive time or an empty topic shows a toast and returns without starting anything.
      if (time <= 0) {
         ToastUtils.showToast("")
         return
      }

      if (StringUtil.isEmpty(topic)) {
         ToastUtils.showToast("")
         return
      }
      ServiceManager.get(com.calnolix.oxygen.roomPlugins.RoomPluginsHost::class.java).pkMgr.startPk(isDiamond, topic, selectedMicPosition, time);
   }

   fun getSavedMinute() :Int{
      // Returns 0 when nothing has been saved for this user and owner.
      return PreferenceUtil.getInstance(AppConfig.context).getInt(minuteKey(), 0)
   }

   fun saveMinute(minute: Int) {
      PreferenceUtil.getInstance(AppConfig.context).putInt(minuteKey(), minute)
   }

   fun getSavedSecond():Int {
      return PreferenceUtil.getInstance(AppConfig.context).getInt(secondKey(), 0)
   }

   fun saveSecond(second: Int) {
      PreferenceUtil.getInstance(AppConfig.context).putInt(secondKey(), second)
   }

   private fun minuteKey(): String {
      // For user 12 in a room owned by 34, this gives 12_34_TIME_M.
      return "" + ServiceManager.get(UserComponent::class.java).getUserSession().getAsset().getId() +"_" +
              ServiceManager.get(RoomContext::class.java).getRoomSession().getRoomInfo().getOwnerId() +
              "_TIME_M"
   }

   private fun secondKey(): String {
      return "" + ServiceManager.get(UserComponent::class.java).getUserSession().getAsset().getId() +"_" +
              ServiceManager.get(RoomContext::class.java).getRoomSession().getRoomInfo().getOwnerId() +
              "_TIME_S"
   }
}
