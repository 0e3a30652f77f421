/*
 * Converts two kinds of pushed message into system talk messages. As an event subscriber,
 * onSystemWeekStarPreNotice picks out pushes of type 101012 or 101010, reads their text and calls
 * sendSystemMessage with the current user's id as sender. sendSystemMessage wraps the text in a
 * TalkMessage only while room reports the user inside the room. It then hands that message to the
 * RoomTalkService given at construction.
 */
package com.galdador.xhx.service.room.activity;

import app.proto2.ProtoMessages4;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.service.room.RoomPushRegistry;
import org.greenrobot.eventbus.Subscribe;

/**
 * Turns selected push messages into system talk messages and passes them to RoomTalkService.
 */
public class RoomNoticeSender extends BaseRoomService {

    /**
     * Receives every built message through onTalkReply; it is set once in the constructor.
     */
    private RoomTalkService messageSender;

    public RoomNoticeSender(RoomTalkService messageSender) {
        this.messageSender = messageSender;
    }

    @Subscribe
    public void onSystemWeekStarPreNotice(RoomPushRegistry.PushMessage pushMessage) {
        // Type 101012 carries a RoomMessage payload and type 101010 a NamedList. The casts rely on
        // the payload matching its type, and any other push type is ignored.
        if (pushMessage.getPushType() == 101012) {
            ProtoMessages4.RoomMessage preWeekStars = (ProtoMessages4.RoomMessage) pushMessage.getPayload();
            Logger.debug("RoomService_ChairCtrlTag_systemLog", "onSystemWeekStarPreNotice  : %s", preWeekStars.msg);
            // Free flag 0 is passed, and the sender id is the local user, not a server account.
            sendSystemMessage(preWeekStars.msg, 0, room.getSelfMember().getCurrentUserId());
        } else if (pushMessage.getPushType() == 101010) {
            ProtoMessages4.NamedList namedList = (ProtoMessages4.NamedList) pushMessage.getPayload();
            Logger.debug("RoomService_ChairCtrlTag_systemLog", "weekStar  : %s", namedList.content);
            sendSystemMessage(namedList.content, 0, room.getSelfMember().getCurrentUserId());
        }
    }

    public void sendSystemMessage(String msg, int type, long fromId) {
        // Outside a room the text is dropped without a message or log.
        if (room.isInRoom()) {
            TalkMessage message = new TalkMessage(fromId);
            message.setContent(msg);
            TalkBean payload = new TalkBean();
            // The type argument becomes the payload's free flag, not the message type, which is
            // fixed below.
            payload.setFreeFlag(type);
            message.setData(payload);
            // 14: system notice message type
            message.setType(14);
            this.messageSender.onTalkReply(message);
        }
    }
}
