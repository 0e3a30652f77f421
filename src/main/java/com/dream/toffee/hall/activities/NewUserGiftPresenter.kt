/*
 * Decides whether the hall shows the new-user gift entry and its dialogs. A check starts either
 * from a sticky HallEvent, one second later, or from a view click, which forces it. The check
 * records the force flag and asks BagService to query only when the permission test passes.
 * Event-bus subscribers then handle a BagRecord, which reveals the entry and may open the daily
 * dialog, and a BagItem, which updates the count, shows the rewards and stores the shown-today
 * flag.
 */
package com.dream.toffee.hall.activities

import android.content.Context
import com.dream.serviceapi.hall.event.HallEvent
import com.dream.toffee.activitys.award.NewUserGiftUtil
import com.dalsarel.data.SharedData
import com.dalsarel.util.DateUtil
import com.dalvenix.core.EventCenter
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.ui.ToastUtils
import com.galdador.xhx.serviceapi.app.ServiceProvider as IAppService
import com.galdador.xhx.serviceapi.bag.BagData
import com.galdador.xhx.serviceapi.bag.BagService
import com.galdador.xhx.serviceapi.gift.GiftService as IGiftService
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewUserGiftPresenter : MvpPresenter<HallActivitiesViewApi>() {

  /**
   * Kept only so that onDestroy can pass it to removeStickyEvent.
   */
  private var hallEvent: HallEvent.NewUserGiftCheckEvent? = null
  /**
   * Set by each checkNewUserGift and read later by alreadyGetNewUserGiftResult, so a newer call
   * overwrites the flag for results still pending.
   */
  private var forceCheck = false

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onEvent(action: HallEvent.NewUserGiftCheckEvent) {
    hallEvent = action
    // The delayed check is never forced.
    BaseApp.gMainHandle.postDelayed({ checkNewUserGift(false) }, 1000)
  }

  fun checkNewUserGift(flag: Boolean) {
    forceCheck = flag
    Logger.info("hall_log", "checkNewUserGift")
    // Initializes SharedData on demand because the subscribers below read it through getInstance.
    if (SharedData.getInstance() == null) {
      SharedData.init(BaseApp.getContext(), SharedData.PREFERENCE_NAME, Context.MODE_PRIVATE)
    }
    val enble = isNewUserOff()
    Logger.info("hall_log", "checkNewUserGiftSwitch = $enble")
    // The bag query runs only when hasPermission(17) returns true.
    if (enble) {
      SC.get(BagService::class.java).queryNewUserAlreadyGetGift()
    }
  }

  private fun isNewUserOff(): Boolean {
    val newUserOff = SC.get(IAppService::class.java).appSession.hasPermission(17)
    Logger.info("hall_log", "newUserOffStatus  $newUserOff")
    return newUserOff
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun alreadyGetNewUserGiftResult(result: BagData.BagRecord?) {
    Logger.info("hall_log", "alreadyGetNewUserGiftResult")
    if (result == null) {
      return
    }
    if (result?.itemIds == null) {
      return
    }
    // The flow stops whenever isEnabled() returns true; the log line calls that case an empty
    // config.
    var configEmpty = SC.get(IGiftService::class.java).getNewUserGiftManager().isEnabled()
    if (configEmpty) {
      Logger.info("hall_log", "new user gift config is null")
      return
    }
    setNewUserGiftVisible(true)
    val numDay = NewUserGiftUtil.countDays(result.timestamp)
    // If countDays gives 2, itemIds [1, 2, 3] contains 3, so an unforced check ends here, after
    // the entry has already been made visible.
    if (result.itemIds.contains(numDay + 1) && !forceCheck) {
      return
    }
    // For profile id 42 the key is new_dialog_show_today42 followed by today's yyyy-MM-dd string,
    // so the flag resets for each user and each day.
    val show = SharedData.getInstance().getBoolean(getDialogShowKey(), false)
    Logger.info("hall_log", "Today is showed $show")
    if (!show || forceCheck) {
      var ref: HallActivitiesViewApi? = getView()
      if (ref != null) {
        var callBack: HallActivitiesViewApi = ref
        callBack.showNewUserGiftDialog(result.timestamp, ArrayList(result.itemIds))
      }

    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun showGetNewUserReward(item: BagData.BagItem?) {
    Logger.info("hall_log", "showGetNewUserReward")
    if (item == null) {
      return
    }
    if (!item.enabled) {
      ToastUtils.show(item.name)
      return
    }
    // The count reaches the open newcomer dialog even when no gifts are found below.
    getView()?.updateActionButtonStatus(item.count)
    var manager = SC.get(IGiftService::class.java).getNewUserGiftManager()
    val gifts = manager.getNewUserGifts(item.count)
    if (gifts == null || gifts.size <= 0) {

      return
    }

    view?.showNewUserGiftRewardDialog(gifts)
    // Only this reward path sets the flag; opening the newcomer dialog does not.
    SharedData.getInstance().putBoolean(getDialogShowKey(), true)
  }

  private fun setNewUserGiftVisible(visibility: Boolean) {
    getView()?.showNewUserGiftView(visibility)
  }

  private fun getDialogShowKey(): String {
    val pair = SC.get(IUserService::class.java).userSession
    return "new_dialog_show_today" + pair.masterProfile.id + getTodayDate()
  }

  private fun getTodayDate(): String {
    return DateUtil.date2Str(Date(), "yyyy-MM-dd")
  }

  override fun onDestroy() {
    super.onDestroy()
    hallEvent?.also {
      EventCenter.removeStickyEvent(it)
    }

  }
}
