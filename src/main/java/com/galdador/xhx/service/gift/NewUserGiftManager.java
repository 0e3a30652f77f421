/*
 * Holds the new-user gift panel entries for each day, built from a GiftPanelConfig.
 * setNewUserGifts turns each non-empty day array and the first-charge array into NewUserGiftBean
 * lists and registers them in giftsByDay. getNewUserGifts reads the map by day key, and
 * isGiftAvailable scans the four lists for a gift id.
 */
package com.galdador.xhx.service.gift;

import android.util.SparseArray;

import app.proto2.GiftProto;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.gift.data.NewUserGiftBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewUserGiftManager implements com.galdador.xhx.serviceapi.gift.NewUserGiftManager {

    private boolean noGifts;
    private List<NewUserGiftBean> dayOneGifts;
    private List<NewUserGiftBean> dayTwoGifts;
    private List<NewUserGiftBean> dayThreeGifts;
    private List<NewUserGiftBean> firstChargeGifts;
    /**
     * Key 0 holds the first-charge gifts; keys 1 to 3 hold days one to three.
     */
    private SparseArray<List<NewUserGiftBean>> giftsByDay;

    public NewUserGiftManager() {
        dayOneGifts = new ArrayList<>();
        dayTwoGifts = new ArrayList<>();
        dayThreeGifts = new ArrayList<>();
        firstChargeGifts = new ArrayList<>();
        giftsByDay = new SparseArray<>();
    }

    private void clearGiftLists() {
        dayOneGifts.clear();
        dayTwoGifts.clear();
        dayThreeGifts.clear();
        firstChargeGifts.clear();
    }

    /**
     * Null data sets noGifts and keeps the previous lists. Otherwise the current lists are
     * cleared, but only days present in data get new map entries. So a day that was set before and
     * is missing now stays in giftsByDay as the same, now emptied, list.
     */
    public void setNewUserGifts(GiftProto.GiftPanelConfig data) {
        if (data == null) {
            noGifts = true;
        } else {
            clearGiftLists();
            if (data.dayOne != null && data.dayOne.length > 0) {
                dayOneGifts = toNewUserGiftBeans(Arrays.asList(data.dayOne));
                giftsByDay.put(1, dayOneGifts);
            }

            if (data.dayTow != null && data.dayTow.length > 0) {
                dayTwoGifts = toNewUserGiftBeans(Arrays.asList(data.dayTow));
                giftsByDay.put(2, dayTwoGifts);
            }

            if (data.dayThree != null && data.dayThree.length > 0) {
                dayThreeGifts = toNewUserGiftBeans(Arrays.asList(data.dayThree));
                giftsByDay.put(3, dayThreeGifts);
            }

            if (data.firstCharage != null && data.firstCharage.length > 0) {
                firstChargeGifts = toNewUserGiftBeans(Arrays.asList(data.firstCharage));
                giftsByDay.put(0, firstChargeGifts);
            }

            // noGifts becomes true when the map has no entries after this call.
            if (giftsByDay != null) {
                if (giftsByDay.size() == 0) {
                    noGifts = true;
                }
            } else {
                noGifts = true;
            }
        }
    }

    @Override
    public List<NewUserGiftBean> getNewUserGifts(int day) {
        return giftsByDay.get(day);
    }

    @Override
    public boolean isEnabled() {
        // True only while giftsByDay has no entries, that is, until a config with at least one
        // non-empty array has been set.
        return giftsByDay != null && giftsByDay.size() == 0;
    }

    @Override
    public boolean isGiftAvailable(int giftId) {
        // A negative id returns false without scanning; otherwise the four lists are searched in
        // turn and the first match returns true.
        if (giftId < 0) {
            return false;
        }

        for (NewUserGiftBean gift : dayOneGifts) {
            if (gift.getGiftId() == giftId) {
                return true;
            }
        }

        for (NewUserGiftBean gift : dayTwoGifts) {
            if (gift.getGiftId() == giftId) {
                return true;
            }
        }

        for (NewUserGiftBean gift : dayThreeGifts) {
            if (gift.getGiftId() == giftId) {
                return true;
            }
        }

        for (NewUserGiftBean gift : firstChargeGifts) {
            if (gift.getGiftId() == giftId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each image URL gets AppConfig.RESOURCE_URL prefixed to it; the other fields are copied
     * unchanged.
     */
    private List<NewUserGiftBean> toNewUserGiftBeans(List<GiftProto.GiftBanner> list) {
        List<NewUserGiftBean> beans = new ArrayList<>(list.size());
        for (GiftProto.GiftBanner gift : list) {
            NewUserGiftBean bean = new NewUserGiftBean();
            bean.setGiftId(gift.giftId);
            bean.setGiftImage(AppConfig.RESOURCE_URL + gift.image);
            bean.setGiftName(gift.name);
            bean.setGiftNum(gift.number);
            bean.setNewUserGift(gift.newUserGift);
            bean.setDescription(gift.giftDescription);

            beans.add(bean);
        }

        return beans;
    }
}
