/*
 * Reports whether new-user gifts are on, lists them for a day, and checks one gift id.
 */
package com.galdador.xhx.serviceapi.gift;

import com.galdador.xhx.serviceapi.gift.data.NewUserGiftBean;

import java.util.List;

public interface NewUserGiftManager {
  List<NewUserGiftBean> getNewUserGifts(int day);
  boolean isEnabled();
  boolean isGiftAvailable(int id);
}
