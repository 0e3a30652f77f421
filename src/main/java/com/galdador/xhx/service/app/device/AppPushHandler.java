/*
 * Subscribes one dispatcher to eleven server push command ids, each paired with the proto class
 * MarsDispatcher decodes it into, and routes each push by its id. Most branches wrap the decoded
 * message in a holder and post it on EventBus. The on/off push also updates the shared AppSession
 * first, and the direct-message push sends an IM text through the IM provider.
 * registerPushCommands must run before any of these pushes can be delivered; AppService calls it
 * from onStart.
 */
package com.galdador.xhx.service.app.device;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.tencent.imsdk.TIMMessage;
import com.galdador.xhx.service.app.AppSession;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.TextMessage;
import com.galdador.xhx.serviceapi.im.callback.MessageCallback;
import com.galdador.xhx.serviceapi.user.model.LoginInfo;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import java.util.Map;

import app.proto2.ProtoMessages4;
import app.proto2.ProtoMessages5;

public class AppPushHandler {

    private AppSession appSession;

    public AppPushHandler(AppSession appSession){
        this.appSession = appSession;
    }

    public void registerPushCommands(){
        // One dispatcher serves every id. The class registered with each id must match the cast
        // used for that id in onPush.
        PushDispatcher pushDispatcher = new PushDispatcher();
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 500011, ProtoMessages5.OnOffWrapper.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101004, ProtoMessages4.DeviceInfo.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101013, ProtoMessages4.MessageType.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101011, ProtoMessages4.CountdownTime.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101015, ProtoMessages4.TipMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101021, ProtoMessages4.NoticeMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101023, ProtoMessages4.DialogConfig.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101024, ProtoMessages4.DirectMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 101027, ProtoMessages4.PopupDialog.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 500015, ProtoMessages5.TitledContents.class);
        MarsDispatcher.getInstance().registerPushWatcher(pushDispatcher, 500016, ProtoMessages5.EmptyResponse4.class);
    }

    private class PushDispatcher implements ConnectListener {

        @Override
        public void onPush(int id, MessageNano nano, Map<String, String> msg) {
            Logger.debugFormat("AppPush", "onPush cmd id=%d", id);
            switch (id) {
                case 500011://开关
                    handleOnOff(nano);//设置
                    break;
                case 101004:
                    handleDeviceInfo(nano);
                    break;
                case 101013:
                    handleMessageType(nano);
                    break;
                case 101011://倒计时
                    // Only the seconds field of the countdown is forwarded, wrapped in a
                    // UserIdHolder.
                    EventBus.post(new AppHolders.UserIdHolder(((ProtoMessages4.CountdownTime) nano).seconds));
                    break;
                case 101015:
                    handleTipMessage(nano);
                    break;
                case 101021:
                    ProtoMessages4.NoticeMessage resp = (ProtoMessages4.NoticeMessage) nano;
                    // Message text and button style go into the LoginInfo, and noticeType is
                    // stored through setCount before posting.
                    LoginInfo into = new LoginInfo(resp.msg, resp.buttonStyle);
                    into.setCount(resp.noticeType);
                    EventBus.post(into);
                    break;
                case 101023://弹框
                    handleDialogPop(nano);
                    break;
                case 101024://发送Im消息
                    sendImMessage(nano);
                    break;
                case 101027:
                    handleCommonNotice(nano);
                    break;
                case 500015:
                    EventBus.post(new AppHolders.ProfileHolder((ProtoMessages5.TitledContents) nano));
                    break;
                case 500016:
                    // The decoded message object itself is posted as the event, without a holder.
                    EventBus.post(nano);
                    break;
                default:
                    break;
            }
        }

        /**
         * Anything other than a DirectMessage is ignored. The text goes to resp.toId, and success
         * or failure is only logged, with no event posted.
         */
        public void sendImMessage(MessageNano nano) {
            if (nano instanceof ProtoMessages4.DirectMessage) {
                ProtoMessages4.DirectMessage resp = (ProtoMessages4.DirectMessage) nano;
                TextMessage textMessage = new TextMessage(resp.msg);
                ServiceManager.getService(ImProvider.class).getIImBasicMgr().getMessageOps().sendMessageWithCallback(resp.toId, textMessage.getMessage(), new MessageCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.error("RoomService_settingLog", "sendPrivateMessage error :  code = %d , message = %s", code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage tiMessage) {
                        Logger.info("RoomService_settingLog", "sendPrivateMessage-success");
                    }
                });
            }
        }

        private void handleOnOff(MessageNano m) {
            // The session is updated before the event, so subscribers calling hasPermission see
            // the new value. The holder carries status == 1, which can differ from the stored
            // value. For example, type 8 with status 1 on a channel other than "83" posts true but
            // stores false.
            if (m != null && m instanceof ProtoMessages5.OnOffWrapper) {
                ProtoMessages5.OnOffWrapper onOffInfo = (ProtoMessages5.OnOffWrapper) m;
                if (onOffInfo.onOff != null) {
                    Logger.debugFormat("AppPush", "onOffInfo =%s", onOffInfo.toString());
                    int type = onOffInfo.onOff.type;
                    int status = onOffInfo.onOff.status;
                    appSession.setPosition(type, status);
                    EventBus.post(new AppHolders.CountReadyHolder(type,(status == 1)));
                }
            }
        }

        /**
         * Null or mismatched messages are dropped; otherwise the message is wrapped in a
         * TaskInfoHolder and posted.
         */
        private void handleDeviceInfo(MessageNano m) {
            if (m != null && m instanceof ProtoMessages4.DeviceInfo) {
                EventBus.post(new AppHolders.TaskInfoHolder((ProtoMessages4.DeviceInfo) m));
            }
        }

        private void handleMessageType(MessageNano m) {
            if (m != null && m instanceof ProtoMessages4.MessageType) {
                EventBus.post(new AppHolders.RankInfoHolder((ProtoMessages4.MessageType) m));
            }
        }

        private void handleTipMessage(MessageNano nano) {
            // Only type 0 posts a PasswordInfo(false, msg); every other type is dropped with
            // nothing posted.
            if (nano == null || !(nano instanceof ProtoMessages4.TipMessage)) {
                return;
            }

            ProtoMessages4.TipMessage resp = (ProtoMessages4.TipMessage) nano;
            switch (resp.type) {
                case 0:
                    EventBus.post(new LoginModels.PasswordInfo(false, resp.msg));
                    break;
            }
        }

        private void handleDialogPop(MessageNano nano) {
            if (nano instanceof ProtoMessages4.DialogConfig) {
                Logger.info("AppPush", "handlerDialogPop DialogStyle:" + ((ProtoMessages4.DialogConfig) nano).dialogStyle);
                ProtoMessages4.DialogConfig message = (ProtoMessages4.DialogConfig) nano;
                // This branch uses postSticky, while the other branches here use post.
                EventBus.postSticky(new AppHolders.SessionHolder(message));
            }
        }

        private void handleCommonNotice(MessageNano nano) {
            if (nano instanceof ProtoMessages4.PopupDialog) {
                Logger.info("AppPush", "handlerCommonNotice type:" + ((ProtoMessages4.PopupDialog) nano).type);
                ProtoMessages4.PopupDialog popupDialog = (ProtoMessages4.PopupDialog) nano;
                // Only popup type 1 is forwarded as a BasicInfoHolder; other types are logged
                // above and go no further.
                if (popupDialog.type == 1) {
                    EventBus.post(new AppHolders.BasicInfoHolder(popupDialog));
                }
            }
        }

    }
}
