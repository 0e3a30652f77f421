/*
 * Callbacks NewUserGiftPresenter uses to drive the gift entry image, the newcomer dialog and the
 * reward dialog.
 */
package com.dream.toffee.hall.activities

import com.galdador.xhx.serviceapi.gift.data.NewUserGiftBean

interface HallActivitiesViewApi {
  fun showNewUserGiftView(show: Boolean)
  fun showNewUserGiftDialog(time: Long, todayNum: java.util.ArrayList<Int>?)
  fun showNewUserGiftRewardDialog(data: List<NewUserGiftBean>?)
  fun updateActionButtonStatus(todayNum: Int)
}
