/*
 * Builds the GiftAnimBean used to play a gift animation from two sources: a server message about
 * the gift being sent, and the catalogue entry for that gift. buildGiftAnimBean combines a
 * GiftNotice (sender, receiver, room, count, message, box id) with the GiftsBean (icon, price,
 * name, duration, animation URLs, mask flag). buildGiftAnimBeanFromBroadcast fills a smaller bean
 * from a RoomProtos2.UserInfo. Both return null when either argument is null, so callers must
 * check the result. Neither method keeps any state between calls.
 */
package com.galdador.xhx.service.gift;

import app.proto2.GiftProto;
import app.proto2.RoomProtos2;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

public class GiftAnimBeanFactory {

    /**
     * Ids, count, people, room and message come from the notice, and display and animation data
     * come from the catalogue bean. The box lookup at the end may then replace the duration set
     * here.
     */
    public static GiftAnimBean buildGiftAnimBean(GiftProto.GiftNotice giftData, GiftsBean giftBean) {
        if (giftData == null || giftBean == null)
            return null;

        GiftAnimBean gift = new GiftAnimBean();
        gift.setGiftId(giftData.giftEntry);
        gift.setGiftIconUrl(giftBean.getGiftIcon());
        gift.setGiftNum(giftData.giftNum);
        gift.setPrice(giftBean.getPrice());
        gift.setGiftType(giftBean.getGifType());
        gift.setDuration(giftBean.getDuration());
        gift.setGiftName(giftBean.getName());
        gift.setDuration(giftBean.getDuration());
        gift.setMutAnimationPath(giftBean.getMutAnimationUrl());
        gift.setImgSmallAnimUrl(giftBean.getSmallAnimUrl());
        gift.setAnimBgType(giftData.bgType);
        gift.setGiftWealthLevel(giftData.wealthLevel);

        gift.setSenderId(giftData.id);
        gift.setSenderName(giftData.name);
        // Sender and receiver icon URLs are passed through ImageUrls.getCompressedImageUrl before
        // they are stored, rather than being copied raw.
        gift.setSenderIconUrl(ImageUrls.getCompressedImageUrl(giftData.icon, 0));
        gift.setReceiverId(giftData.receiveId);
        gift.setReceiverName(giftData.receiveName);
        gift.setReceiverIconUrl(ImageUrls.getCompressedImageUrl(giftData.receiveIcon, 0));
        gift.setRoomGift(giftData.type);
        gift.setRoomId(giftData.roomId);
        gift.setRoomId2(giftData.roomId2);
        gift.setSpecificRoomId(giftData.roomId2);

        gift.setShowMask(giftBean.getIsMaskOn());

        // isGemAnim is true exactly when boxId is positive, which is the same test that gates the
        // lookup below. A boxId of 0 keeps the plain gift duration.
        gift.setIsGemAnim(giftData.boxId > 0);
        gift.setBoxId(giftData.boxId);

        gift.setMessage(giftData.msg);

        gift.setRoomName(giftData.roomName);
        gift.setSendTime(giftData.timeStamp);
        gift.setGiftCategory(giftBean.getType());

        // For a positive boxId, the duration is replaced by that of the catalogue entry found
        // under boxId, and its count-down is copied too. If getGiftAt returns null, for example
        // before a catalogue is loaded, both become 0.
        if (giftData.boxId > 0) {
            GiftService giftService = ServiceManager.getService(GiftService.class);
            GiftsBean gem = giftService.getGiftDataManager().getGiftAt(giftData.boxId);
            gift.setDuration(gem != null ? gem.getDuration() : 0);
            gift.setBoxCountDown(gem != null ? gem.getBoxCountDown() : 0);
        }

        return gift;
    }

    /**
     * The gift id comes from the catalogue bean, not the message. Only the sender id, name and
     * wealth level and the receiver id and name are read from the UserInfo. No room, icon, message
     * or box fields are set, and the count is fixed at 1.
     */
    public static GiftAnimBean buildGiftAnimBeanFromBroadcast(RoomProtos2.UserInfo giftData, GiftsBean giftBean) {
        if (giftData == null || giftBean == null)
            return null;

        GiftAnimBean gift = new GiftAnimBean();
        gift.setGiftId(giftBean.getGiftId());
        gift.setGiftIconUrl(giftBean.getGiftIcon());
        gift.setGiftName(giftBean.getName());
        gift.setPrice(giftBean.getPrice());
        gift.setGiftType(giftBean.getGifType());
        gift.setDuration(giftBean.getDuration());
        gift.setImgSmallAnimUrl(giftBean.getSmallAnimUrl());
        gift.setMutAnimationPath(giftBean.getMutAnimationUrl());

        gift.setSenderId(giftData.id);
        gift.setSenderName(giftData.name);
        gift.setGiftWealthLevel(giftData.wealthLevel);
        gift.setReceiverName(giftData.receiveName);
        gift.setReceiverId(giftData.receiveId);

        gift.setGiftNum(1);
        gift.setGiftWealthLevel(giftData.wealthLevel);
        gift.setShowMask(giftBean.getIsMaskOn());
        return gift;
    }
}
