/*
 * Turns gift and intimacy results from the event bus into room chat entries and toasts. It also
 * keeps the on-screen coordinates of the owner seat, the screen centre and each numbered seat for
 * callers. Each @Subscribe handler runs on the main thread and most drop null events first.
 * Handlers choose a builder by the animation's kind and by whether its room matches the session's
 * current room. The send builders fill a message, usually a TalkMessage with a TalkBean, and pass
 * it to the room's talk callback, while treasure-box entries wait on the main handler for the box
 * countdown. Coordinates come only from coordinate events and are cleared on logout.
 */
package com.dream.toffee.gift.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.common.data.FlyScreenMessage;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.api.IGiftModuleService;
import com.dream.toffee.gift.gifteffect.GiftEffectManager;
import com.dream.toffee.gift.notice.dialog.NoticeGiftInputDialog;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.room.chair.ChairItems;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.galdador.xhx.serviceapi.gift.GiftMessages;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairCoordinateBean;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.ProtoMessages3;
import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftModuleService extends BaseService implements IGiftModuleService {

    private static final String TAG = "GiftModuleService";

    /**
     * Set only by onRoomOwnerCoordinate; it stays null until that event arrives and again after
     * logout.
     */
    private ChairCoordinateBean mRoomOwnerCoordinateBean;

    private ChairCoordinateBean mScreenCoordinateBean;

    /**
     * Maps seat index to coordinate; a repeated index overwrites the earlier entry.
     */
    private SparseArray<ChairCoordinateBean> mChaiCoordinateArray = new SparseArray<>();

    @Override
    public View createGiftView(Context context, BaseViewStub parentStubView) {
        GiftDisplayView giftDisplayView = new GiftDisplayView(context);
        if (parentStubView != null) {
            parentStubView.setStubView(giftDisplayView);
        }
        return giftDisplayView;
    }

    @Override
    public void onStart(ManagedService... services) {
        super.onStart(services);
        Logger.info(TAG, "onStart");
    }

    @Override
    public ChairCoordinateBean getRoomOwnerCoordinate() {
        return mRoomOwnerCoordinateBean;
    }

    @Override
    public ChairCoordinateBean getScreenCenterCoordinate() {
        return mScreenCoordinateBean;
    }

    @Override
    public ChairCoordinateBean getChairCoordinates(int index) {
        // SparseArray.get yields null for a seat index that has not been reported yet.
        return mChaiCoordinateArray.get(index);
    }

    @Override
    public ViewGroup getRootViewGroup() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOwnerCoordinate(ChairItems.ChairCoordinateEntry entry) {
        Logger.debug(TAG, "onRoomOwnerCoordinate");
        if (entry == null || entry.getCoordinate() == null) {
            return;
        }
        mRoomOwnerCoordinateBean = entry.getCoordinate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomScreenCoordinate(ChairItems.ChairCoordinateItem chairCoordinateItem) {
        Logger.debug(TAG, "onRoomScreenCoordinate");
        if (chairCoordinateItem == null || chairCoordinateItem.getCoordinate() == null) {
            return;
        }
        mScreenCoordinateBean = chairCoordinateItem.getCoordinate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairCoordinate(ChairItems.ChairPosition coordinate) {
        Logger.debug(TAG, "onChairCoordinate");
        if (coordinate == null || coordinate.getCoordinate() == null) {
            return;
        }
        putChairCoordinate(coordinate.getSeatIndex(), coordinate.getCoordinate());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftAnimation(GiftResult.GiftAnimQueueItem event) {
        Logger.info(TAG, "showGiftAnimation");
        if (event == null || event.getQueuedAnim() == null) {
            return;
        }
        GiftAnimBean bean = event.getQueuedAnim();
        if (bean.isGemAnim()) {
            scheduleTreasureBoxChat(event.getQueuedAnim());
        } else {
            sendGiftBroadcastChat(event.getQueuedAnim());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGlobalBroadcast(GiftResult.GiftAnimPlayItem event) {
        Logger.info(TAG, "showGlobalBroadcast event");
        if (event == null || event.getPlayAnim() == null) {
            return;
        }
        GiftAnimBean animBean = event.getPlayAnim();
        // The animation counts as in-room only when its room id equals the current session's room
        // id.
        long recvId = ServiceManager.get(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
        boolean inRoom = animBean.getRoomId() == recvId;

        // In-room animations split the same way as in showGiftAnimation; animations from other
        // rooms go to sendGiftChat, which also carries the room ids and room name.
        if (inRoom) {
            if (animBean.isGemAnim()) {
                scheduleTreasureBoxChat(event.getPlayAnim());
            } else {
                sendGiftBroadcastChat(event.getPlayAnim());
            }

        } else {
            sendGiftChat(event.getPlayAnim());
        }
        // Gift id 108 also adds a room gift entry while the user is in a room, and a fly-screen
        // message when the room also matches. For example, with session room 5 and an animation in
        // room 5, a broadcast, a room gift entry and a fly-screen message appear; an animation
        // from room 7 gives a gift chat and a room gift entry only.
        if (animBean.getGiftId() == 108 && ServiceManager.get(RoomContext.class).getRoomSession().isEnterRoom()) {
            sendRoomGiftChat(animBean);
            if (inRoom) {
                sendFlyScreenMessage(animBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNoticeGiftChat(GiftResult.GiftAnimResult event) {
        long recvId = ServiceManager.get(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
        // Notice chats appear only for animations of the current room; all others are dropped.
        boolean inRoom = event.getAnimBean().getRoomId() == recvId;
        if (inRoom) {
            sendNoticeGiftChat(event.getAnimBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFlowerAnimation(GiftResult.GiftAnimBeanHolder event) {
        Logger.info(TAG, "showFlowerAnimation");
        if (event == null || event.getAnimBean() == null) {
            return;
        }
        // Flower animations become a broadcast entry regardless of which room they belong to.
        sendGiftBroadcastChat(event.getAnimBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showIntimateToSeatAnimation(IntimateResult.IntimatePartner toSeatEvent) {
        Logger.info("Intimate_event", "showIntimate");
        if (toSeatEvent == null || toSeatEvent.getPartner() == null) {
            return;
        }
        RoomProtos2.FriendInfoMessage messages = toSeatEvent.getPartner();
        // The partner message's fields are passed unchanged to sendOnWheatChat.
        sendOnWheatChat(messages.playerId, messages.friendId, messages.playerName, messages.friendName, messages.type, messages.publicText);
    }

    /**
     * Message type 1, with the receiver's name as content. It is the only gift entry here that
     * carries the room ids, room name and price, and it sets a free flag of 7.
     */
    private void sendGiftChat(GiftAnimBean animBean) {
        TalkMessage message = new TalkMessage(animBean.getSenderId());
        message.setContent(animBean.getReceiverName());
        message.setType(1);
        TalkBean centerData = new TalkBean();
        centerData.setName(animBean.getSenderName());
        centerData.setToId(animBean.getReceiverId());
        centerData.setRoomId(animBean.getRoomId());
        centerData.setRoomId2(animBean.getRoomId2());
        centerData.setRoomName(animBean.getRoomName());
        centerData.setToName(animBean.getReceiverName());
        centerData.setGiftNum(animBean.getGiftNum());
        centerData.setGiftName(animBean.getGiftName());
        centerData.setGiftPrice(animBean.getPrice());
        centerData.setGiftImg(animBean.getGiftIconUrl());
        centerData.setGiftId(animBean.getGiftId());
        centerData.setFreeFlag(7);
        message.setData(centerData);
        Logger.info(TAG, "gift chat " + message.toString());
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }

    /**
     * Message type 2, with the receiver's name as content; it adds the sender id and wealth level
     * to the bean.
     */
    private void sendGiftBroadcastChat(GiftAnimBean animBean) {
        TalkMessage message = new TalkMessage(animBean.getSenderId());
        message.setContent(animBean.getReceiverName());
        message.setType(2);
        TalkBean centerData = new TalkBean();
        centerData.setSendId(animBean.getSenderId());
        centerData.setName(animBean.getSenderName());
        centerData.setWealthLevel(animBean.getGiftWealthLevel());
        centerData.setToId(animBean.getReceiverId());
        centerData.setToName(animBean.getReceiverName());
        centerData.setGiftNum(animBean.getGiftNum());
        centerData.setGiftImg(animBean.getGiftIconUrl());
        centerData.setGiftId(animBean.getGiftId());
        centerData.setGiftName(animBean.getGiftName());
        message.setData(centerData);
        Logger.info(TAG, "gift chat " + message.toString());
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }

    /**
     * Message type 26 uses the sender's own message text as content rather than the receiver's
     * name, and it adds both icons, the room name and the send time.
     */
    private void sendNoticeGiftChat(GiftAnimBean animBean) {
        TalkMessage message = new TalkMessage(animBean.getSenderId());
        message.setContent(animBean.getMessage());
        message.setType(26);
        TalkBean centerData = new TalkBean();
        centerData.setName(animBean.getSenderName());
        centerData.setToId(animBean.getReceiverId());
        centerData.setToName(animBean.getReceiverName());
        centerData.setGiftNum(animBean.getGiftNum());
        centerData.setGiftImg(animBean.getGiftIconUrl());
        centerData.setGiftId(animBean.getGiftId());
        centerData.setSenderIcon(animBean.getSenderIconUrl());
        centerData.setReceiveIcon(animBean.getReceiverIconUrl());
        centerData.setRoomName(animBean.getRoomName());
        centerData.setSendTime(animBean.getSendTime());
        message.setData(centerData);
        Logger.info(TAG, "gift chat " + message.toString());
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }


    /**
     * Handler.postDelayed takes milliseconds, so a countdown of 3000 shows the entry about three
     * seconds later, and a zero countdown runs it on the next loop. The runnable captures animBean
     * until then.
     */
    private void scheduleTreasureBoxChat(final GiftAnimBean animBean) {
        BaseApp.gMainHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendTreasureBoxChat(animBean);
            }
        }, animBean.getBoxCountDown());
    }

    /**
     * Type 23 is set on both the message and its bean. The box and gift names come from the gift
     * data manager by id, and a lookup that returns null leaves that name unset.
     */
    private void sendTreasureBoxChat(GiftAnimBean animBean) {
        TalkMessage message = new TalkMessage(animBean.getSenderId());
        message.setContent(animBean.getReceiverName());
        message.setType(23);
        TalkBean centerData = new TalkBean();
        centerData.setType(23);
        centerData.setName(animBean.getSenderName());
        centerData.setToId(animBean.getReceiverId());
        centerData.setToName(animBean.getReceiverName());
        centerData.setGiftNum(animBean.getGiftNum());
        centerData.setGiftImg(animBean.getGiftIconUrl());
        centerData.setGiftId(animBean.getGiftId());
        centerData.setTreasureBoxId(animBean.getBoxId());
        GiftsBean box = ServiceManager.get(GiftService.class).getGiftDataManager().getGiftById(animBean.getBoxId());
        if (box != null) {
            centerData.setTreasureBoxName(box.getName());
        }
        GiftsBean gift = ServiceManager.get(GiftService.class).getGiftDataManager().getGiftById(animBean.getGiftId());
        if (gift != null) {
            centerData.setGiftName(gift.getName());
        }
        message.setData(centerData);
        Logger.info(TAG, "sendTreasureBoxChat" + message.toString());
        // The entry is posted on the event bus as a TalkMessageHolder before it goes to the talk
        // callback.
        EventBus.post(new GiftMessages.TalkMessageHolder(message));
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }

    /**
     * The message carries the sender's id and name with empty content. The bean holds the
     * receiver's id and name, the relation type as value, and the text as public text.
     * sendOnWheatChat builds the same shape.
     */
    private void sendFriendChat(long formid, long toId, String fromName, String toName, int msgType, String content) {
        Logger.info(TAG, "sendFriendChat");
        TalkBean centerData = new TalkBean();
        centerData.setToId(toId);
        centerData.setValue(msgType);
        centerData.setName(toName);
        centerData.setPublicText(content);
        TalkMessage message = new TalkMessage(formid);
        message.setName(fromName);
        message.setContent("");
        message.setType(12);
        message.setData(centerData);
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }

    /**
     * Same layout as sendFriendChat, but with message type 13 and a different log tag.
     */
    private void sendOnWheatChat(long formid, long toId, String fromName, String toName, int msgType, String content) {
        Logger.info("Intimate_event", "sendOnWheat");
        TalkBean centerData = new TalkBean();
        centerData.setToId(toId);
        centerData.setValue(msgType);
        centerData.setName(toName);
        centerData.setPublicText(content);
        TalkMessage message = new TalkMessage(formid);
        message.setName(fromName);
        message.setContent("");
        message.setType(13);
        message.setData(centerData);
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }

    private void putChairCoordinate(int seatIndex, ChairCoordinateBean coordinate) {
        mChaiCoordinateArray.put(seatIndex, coordinate);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        if (this.mRoomOwnerCoordinateBean != null) {
            mRoomOwnerCoordinateBean = null;
        }

        if (mScreenCoordinateBean != null) {
            mScreenCoordinateBean = null;
        }
        mChaiCoordinateArray.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveIntimateApplyResult(IntimateResult.IntimateCancel result) {
        Logger.info("Intimate_event", "onReceiveIntimateApplyResult");
        // Only a failed result shows its message; a success stays silent.
        if (result != null && !result.isSuccess()) {
            ToastUtils.showToast(result.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showReceiverResult(IntimateResult.IntimateBadge event) {
        Logger.info("Intimate_event", "showReceiverResult");
        if (event == null || event.getBadge() == null) {
            return;
        }
        ProtoMessages3.InteractionNotice notice = event.getBadge();
        Logger.debug(TAG, "showReceiverResult receiveInfo %s", notice.toString());
        // A toast shows only when the request was declined and the user is currently in a room.
        if (!notice.agree && ServiceManager.get(RoomContext.class).getRoomSession().isEnterRoom()) {
            ToastUtils.showToast(Kerry.getString(R.string.reject_request_tip));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGemstoneAnimation(IntimateResult.IntimateGift res) {
        if (res == null || res.getAnim() == null) {
            return;
        }
        GiftAnimBean animBean = res.getAnim();
        long recvId = ServiceManager.get(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
        // Gemstone gifts give an immediate broadcast entry, and only for the current room; they
        // never take the delayed treasure-box path.
        boolean inRoom = animBean.getRoomId() == recvId;
        if (inRoom) {
            sendGiftBroadcastChat(animBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showIntimate(IntimateResult.IntimateTask result) {
        Logger.info("Intimate_event", "showIntimate");
        if (result == null || result.getTask() == null) {
            return;
        }
        ProtoMessages3.RoomInvite data = result.getTask();
        Logger.debug(TAG, "showIntimate data %s", data.toString());
        // A friend chat entry is always added. A toast follows only when the current user is one
        // of the two parties, and it names the other party: if userId equals playerId, the toast
        // names friendName. When the user is neither party, no toast is shown.
        sendFriendChat(data.playerId, data.friendId, data.playerName, data.friendName, data.type2, data.publicText);
        Logger.debug(TAG, "showIntimate data %s", data.toString());
        long userId = ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
        if (data.playerId == userId) {
            showFormattedToast(data.friendName, data.intimateText);
        } else if (data.friendId == userId) {
            showFormattedToast(data.playerName, data.intimateText);
        }
    }

    /**
     * Turns each %@ placeholder into %s and fills it with name, so "%@ joined" with name X becomes
     * "X joined". A text with more than one %@ makes String.format throw, because only one
     * argument is given.
     */
    private void showFormattedToast(String name, String text) {
        text = text.replaceAll("%@", "%s");
        String formatDeskTalk = String.format(text, name);
        ToastUtils.showToast(formatDeskTalk);
    }

    /**
     * Message type 17 carries the sender's name with empty content. The receiver id fills both
     * toId and receiveId, and the specific room id goes into roomId2.
     */
    private void sendRoomGiftChat(GiftAnimBean animBean) {
        TalkMessage message = new TalkMessage(animBean.getSenderId());
        message.setName(animBean.getSenderName());
        message.setContent("");
        message.setType(17);
        TalkBean centerData = new TalkBean();
        centerData.setToName(animBean.getReceiverName());
        centerData.setName(animBean.getSenderName());
        centerData.setToId(animBean.getReceiverId());
        centerData.setReceiveId(animBean.getReceiverId());
        centerData.setSendId(animBean.getSenderId());
        centerData.setRoomId2(animBean.getSpecificRoomId());
        centerData.setRoomId(animBean.getRoomId());
        message.setData(centerData);
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
    }

    /**
     * Type 16 message with empty content and an empty TalkBean as data; all gift details travel in
     * the FlyScreenBean, whose scene id is set to the room id.
     */
    private void sendFlyScreenMessage(GiftAnimBean animBean) {
        FlyScreenBean flyScreen = new FlyScreenBean();
        flyScreen.setRoomCornet(animBean.getSpecificRoomId());
        flyScreen.setRoomId(animBean.getRoomId());
        flyScreen.setSceneId(animBean.getRoomId());
        flyScreen.setFromName(animBean.getSenderName());
        flyScreen.setSenderIconUrl(animBean.getSenderIconUrl());
        flyScreen.setSenderId(animBean.getSenderId());
        flyScreen.setToId(animBean.getReceiverId());
        flyScreen.setToName(animBean.getReceiverName());
        flyScreen.setReceive_icon(animBean.getReceiverIconUrl());
        flyScreen.setIcon(animBean.getImgSmallAnimUrl());
        flyScreen.setGiftName(animBean.getGiftName());
        flyScreen.setGiftIcon(animBean.getGiftIconUrl());
        flyScreen.setGiftNumber(animBean.getGiftNum());
        flyScreen.setWealthLevel(animBean.getGiftWealthLevel());
        FlyScreenMessage callback = new FlyScreenMessage(animBean.getSenderId());
        callback.setBean(flyScreen);
        callback.setContent("");
        callback.setType(16);
        callback.setData(new TalkBean());
        ServiceManager.get(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(callback);
    }

    @Override
    public void resetBigGift() {
        GiftEffectManager.getInstance().setPlaying(false);
    }

    @Override
    public void showNoticeCardDialog(int giftType, String defaultContent, String fromName, String toName, long fromId, long toId) {

        Activity app = BaseApp.gStack.getTopActivity();
        NoticeGiftInputDialog dialog = null;
        if (app instanceof FragmentActivity) {
            dialog = (NoticeGiftInputDialog) ARouter.getInstance()
                    .build("/gift/noticeDialog")
                    .withInt("giftId", giftType)
                    .withBoolean("showCard", true)
                    .withString("noticeContent", defaultContent)
                    .withString("fromName", fromName)
                    .withString("toName", toName)
                    .withLong("fromId", fromId)
                    .withLong("toId", toId)
                    .withInt("fromType", 2)
                    .navigation();
        } else {
            return;
        }

        // Showing a fragment that is already added would fail, so the dialog is shown only when it
        // is not yet attached.
        if (!dialog.isAdded()) {
            dialog.show(((FragmentActivity) app).getSupportFragmentManager(), "NoticeGiftInputDialog");
        }
    }
}
