/*
 * Copies a gift definition and an intimate room message into one GiftAnimBean for the gift
 * animation: display fields such as id, icon, name, price, animation urls and mask flag come from
 * the GiftsBean, while sender, receiver and both room ids come from the message.
 */
package com.galdador.xhx.service.intimate;

import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.dalvenix.core.log.Logger;

import app.proto2.ProtoMessages3;

public class IntimateGiftAnimMapper {
    /**
     * Returns null after logging when either input is null, so callers must check the result;
     * otherwise the gift count is always 1 and is not read from the message.
     */
    public static GiftAnimBean intimateMsgToAnimBean(ProtoMessages3.RoomInvite msg, GiftsBean giftItem) {
        GiftAnimBean giftAnimBean = null;
        if (msg == null || giftItem == null) {
            Logger.e("IntimateServiceUtils", " intimateMsgToAnimBean msg or  giftItem is not");
        } else {
            giftAnimBean = new GiftAnimBean();
            giftAnimBean.setGiftId(giftItem.getGiftId());
            giftAnimBean.setGiftIconUrl(giftItem.getGiftIcon());
            giftAnimBean.setGiftName(giftItem.getName());
            giftAnimBean.setPrice(giftItem.getPrice());
            giftAnimBean.setGiftType(giftItem.getGifType());
            giftAnimBean.setDuration(giftItem.getDuration());
            giftAnimBean.setImgSmallAnimUrl(giftItem.getSmallAnimUrl());
            giftAnimBean.setMutAnimationPath(giftItem.getMutAnimationUrl());
            giftAnimBean.setSenderId(msg.playerId);
            giftAnimBean.setSenderName(msg.playerName);
            giftAnimBean.setReceiverName(msg.friendName);
            giftAnimBean.setReceiverId(msg.friendId);
            giftAnimBean.setGiftNum(1);
            giftAnimBean.setRoomId(msg.roomId);
            giftAnimBean.setSpecificRoomId(msg.roomId2);
            giftAnimBean.setShowMask(giftItem.getIsMaskOn());
        }
        return giftAnimBean;
    }

}
