/*
 * Presenter for the room chat input view. It listens on the event bus on the main thread to show
 * or hide the view, pass picked-image results to it, and toast one specific send-failure code.
 * Each handler checks getView() first, so events arriving while no view is attached do nothing.
 * sendText builds a TalkMessage from the typed text plus the current user's profile. sendImage
 * hands the file to a ChatImageSender that holds a reference back to this presenter.
 */
package com.dream.toffee.room.home.talk.talkinput;

import android.content.Intent;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.room.entry.flow.EnterFlowFlags;
import com.dream.toffee.room.entry.flow.IntentFlow;
import com.dream.toffee.room.entry.flow.StringFlow;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.ToastUtils;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class RoomTalkPresenter extends RoomPresenter<TalkInputContract> {

    public final int permissionRequestCode = 35;

    /**
     * Given to the picker in openPicker and compared in onActivityResult; the two uses must agree
     * or picked photos are dropped.
     */
    public final int pickImageRequestCode = 2535;

    /**
     * Failure events with any other code are ignored without a message.
     */
    public final int sendFailCode = 34020;


    private ChatImageSender imageSender;

    public RoomTalkPresenter() {
        imageSender = new ChatImageSender(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTalkClickedAction(EnterFlowFlags.EnterSkipFlag action) {
        if (getView() != null) {
            getView().show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRootViewClickedAction(IntentFlow.IntentEmptyMarker action) {
        if (getView() != null) {
            getView().hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @AfterPermissionGranted(35)
    public void onActivityResult(IntentFlow.IntentResult result) {
        // Results for other request codes are ignored, as are results that arrive while no view is
        // attached.
        if (result.getRequestCode() == pickImageRequestCode && getView() != null) {
            Intent intent = result.getIntent();
            getView().onPhotoPicked(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidenInputWhenCard(RoomEnterTypes.RoomEnterEvent enterEvent) {
        if (getView() != null) {
            getView().hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidenInputWhenEgg(RoomEnterTypes.JumpRoomMarker marker) {
        if (getView() != null) {
            getView().hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendChatFail(RoomEvents.ChatSendFailEvent event) {
        if (getView() != null) {
            if (event.getCode() == sendFailCode) {
                ToastUtils.show(event.getMsg());
            }
        }
    }


    public void openPicker(SupportActivity activity) {
        // Limits the picker to image types; the result is expected back through onActivityResult
        // with pickImageRequestCode.
        Matisse.from(activity).choose(MimeType.ofImage()).theme(R.style.Matisse_Dracula).imageEngine(new GlideEngine()).forResult(pickImageRequestCode);
    }

    public void sendText(String content, boolean delay) {

        EventBus.post(new StringFlow.StringMarker());

        TalkMessage message = new TalkMessage(getUserId());

        TalkBean bean = new TalkBean();

        // A game link sets type 3 on both message and bean and stores the text as gameGlory.
        // Otherwise both use type 0 with freeFlag 0 and an empty gameGlory. Only the plain branch
        // sets freeFlag.
        if (isGameLink(content)) {
            message.setType(3);
            bean.setGameGlory(content);
            bean.setType(3);
        } else {
            bean.setGameGlory("");
            message.setType(0);
            bean.setFreeFlag(0);
        }

        //如果聊天内容过长直接截取
        if (content.toCharArray().length > 120) {
            content = content.substring(0, 120);
        }
        bean.setName(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getName());
        bean.setWealthLevel(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getWealthLevel());
        bean.setCreateAt(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getCreateAt());
        message.setFlags(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getFlag());
        message.setFlags2(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getFlag2());
        // The relation check runs against the flags just copied onto the message, so this line
        // must stay after setFlags.
        bean.setFirstCharge(ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isBlocked(message.getFlags(), 32));
        message.setData(bean);
        message.setContent(content);
        message.setType(message.getType());


        // delay routes through sendTalkMessage; otherwise the message goes straight to the room
        // talk callback via postMessage.
        if (delay) {
            sendTalkMessage(message);
        } else {
            postMessage(message);
        }
    }

    public void sendImage(String path) {

        EventBus.post(new StringFlow.StringMarker());

        imageSender.compressAndSend(path);
    }

    public void postMessage(TalkMessage message) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().sendChat(message);
    }

    /**
     * content must be non-empty, or charAt(-1) throws. The view trims and rejects empty text
     * before calling sendText.
     */
    public boolean isGameLink(String content) {
        char c = content.charAt(content.length() - 1);
        // True only for either fixed prefix followed by text whose last char is a digit; the same
        // text ending in a letter is not a link.
        return (content.startsWith("http://gamecenter.qq.com/gcjump?appid=") || content.startsWith("https://gamecenter.qq.com/gcjump?appid=")) && c >= '0' && c <= '9';
    }

}
