/*
 * Read-only lookups over gift data: single gifts by position, id or type, lists of all gifts or by
 * room or type, gift wall groups, tag info and animation paths.
 */
package com.galdador.xhx.serviceapi.gift;

import app.proto2.GiftProto;

import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.List;

public interface GiftDataManager {
    GiftsBean getGiftAt(int id);
    List<GiftsBean> getGiftList();
    GiftProto.GiftTag getGiftInfo(int giftId, int type);
    String getGiftAnimPath(int giftId);
    List<GiftsBean> getAllGifts();
    List<GiftProto.GiftClassify> getGiftWallList();
    GiftsBean getGiftById(int giftId);
    List<Integer> getGiftIdsByRoom(int roomId);
    List<GiftsBean> getGiftsByType(int type);
    /** The first gift of this type, or null. */
    GiftsBean getGiftByType(int type);
}
