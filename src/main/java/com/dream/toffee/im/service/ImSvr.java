/*
 * Main-thread event handlers for chat. They turn follow, block, login and toast events into
 * prompts, open the chat dialog when entering a room fails, enter a room from an invite, and
 * refresh friend names when profile data arrives. A name refresh can come from a CountBeanResult
 * that carries a user profile, or from an END-type custom chat message whose sender's profile is
 * then fetched from the IM SDK. Both paths build a simple friend bean and post UserNameChangeEvent
 * only when the session's containsFriend returns true. Rename results trigger a reload of
 * friendship info.
 */
package com.dream.toffee.im.service;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.serviceapi.callback.HallStateCallback;
import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.im.R;
import com.dream.toffee.im.model.MessageFactory;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.room.entry.flow.EnterFlowFlags;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.ResUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.CustomMessage;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天
 *
 */
public class ImSvr extends BaseService implements HallStateCallback {


    @Override
    public void onStart(ManagedService... svrs) {
        super.onStart(svrs);
        Logger.info("im_log", "ImSvr onStart()");

    }

    @Override
    public void onLogin() {
        super.onLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beFriendRsp(ImEvents.FriendRspEvent friendRspEvent) {
    }

    /**
     * The prompt text matches the new follow state. The block handler below works the same way
     * using isBlocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beFocusRsp(ImEvents.FollowRspEvent focusRspEvent) {
        if (focusRspEvent.isFollow()) {
            ToastUtils.showDebugPrompt("已关注");
        } else {
            ToastUtils.showDebugPrompt("已取消关注");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockRsp(ImEvents.BlockRspEvent blockRspEvent) {
        if (blockRspEvent.isBlocked()) {
            ToastUtils.showDebugPrompt("已拉黑");
        } else {
            ToastUtils.showDebugPrompt("已取消拉黑");
        }
    }


    /**
     * When entering a room fails, this opens the chat dialog over the top activity. The dialog is
     * looked up through its ARouter path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomBottomViewEvent(EnterFlowFlags.EnterFailFlag enterFailFlag) {
        Activity currentActivity = BaseApp.gStack.getTopActivity();
        // A finishing activity, or one that is not a FragmentActivity, is skipped, because the
        // dialog needs a support fragment manager to show on.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (currentActivity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
                // A missing or destroyed fragment manager cannot host the dialog, so the method
                // returns before showing anything.
                if (fragmentActivity.getSupportFragmentManager() == null || fragmentActivity.getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                // The route result is cast to DialogFragment, so the path must resolve to a
                // DialogFragment subclass or the cast throws ClassCastException.
                DialogFragment fragment = (DialogFragment) ARouter.getInstance().build("/im/ui/ImFragmentDialog").navigation();
                fragment.show(fragmentActivity.getSupportFragmentManager(), "ImDialogFragment");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImLoginEventEvent(ImEvents.ImLoginEvent imLoginEvent) {
        Activity currentActivity = BaseApp.gStack.getTopActivity();
        if (currentActivity != null) {
            // A prompt appears only for a failed login, and only while some activity is on top.
            if (imLoginEvent.getStatus() == ImEvents.ImLoginEvent.LOGIN_FAILED) {
                ToastUtils.showDebugPrompt(ResUtils.getString(R.string.im_login_error));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChatToRoom(GiftResult.GiftAnimPlayItem animPlayItem) {
        if (animPlayItem != null) {
            animPlayItem.getPlayAnim();
            new FlyScreenBean();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChatToRoom(ImEvents.InviteEvent inviteEvent) {
        if (BaseApp.gStack.getTopActivity() != null) {
            // Enters the invited room using the invite's room id and follow id, with an empty
            // string and the constant 5 as the remaining arguments.
            ServiceManager.getService(RoomEnterService.class).enterGreetRoom(inviteEvent.getInviteInfo().getRoomId(),
                    inviteEvent.getInviteInfo().getFollowId(), "", 5);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChatToRoom(ImEvents.ToastEvent event) {
        // The toast is shown only when an activity is on top of the stack.
        if (BaseApp.gStack.getTopActivity() != null) {
            ToastUtils.showToast(event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseModels.CountBeanResult messageEvent) {
        Logger.info("im_log", "MessageAdapter getStrangerBean onEvent data = %s", messageEvent);

        // A zero user id or a missing profile leaves nothing to update, so the handler returns
        // without checking the cache.
        if (messageEvent.getUserId() == 0 || messageEvent.getProfile() == null) {
            return;
        }
        UserProfile strangerBean = messageEvent.getProfile();

        // The cached friend entry only serves as a presence check. The simple bean is built from
        // the incoming profile, with its numeric id turned into a string.
        FriendBean bean = ServiceManager.getService(ImProvider.class).getIImSession().getCache().get(messageEvent.getUserId());

        if (bean != null) {

            FriendBean.SimpleBean simpleBean = FriendBean.createSimpleBean(strangerBean.getId() + "", strangerBean.getIcon(), strangerBean.getName());

            // The result of containsFriend decides whether listeners are told that the name
            // changed.
            boolean isUpdate = ServiceManager.getService(ImProvider.class).getIImSession().containsFriend(simpleBean);

            if (isUpdate) {

                EventBus.postEvent(new ImEvents.UserNameChangeEvent(simpleBean.getId()));
            }
        }


    }

    /**
     * Both rename result types lead to the same reload of friendship info through the IM basic
     * manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void revNameRes(ResponseModels.FlagTextResult flagTextResult) {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().updateFriendshipInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void revNameRes(ResponseModels.TextCodeResultB flagTextResult) {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().updateFriendshipInfo();
    }


    /**
     * With priority 1, EventBus delivers this event here before it reaches default-priority
     * main-thread subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(final ImEvents.MessageEvent messageEvent) {

        TIMMessage msg = messageEvent.getMessage();
        if (msg == null) {
            return;
        }
        // The raw SDK message is wrapped first. Only custom messages of type END go on to the
        // profile lookup.
        TMessage tMessage = MessageFactory.createMessage(msg);
        if (tMessage instanceof CustomMessage) {
            CustomMessage cm = (CustomMessage) tMessage;
            if (CustomMessage.Type.END == cm.getType()) {
                final List<String> idList = new ArrayList<>();
                idList.add(tMessage.getSender());
                // The lookup is asynchronous and its result arrives through the callback. onError
                // has an empty body, so errors produce no update.
                TIMFriendshipManager.getInstance().getUsersProfile(idList, true, new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The callback's untyped result is cast to a list of user profiles before
                        // it is handled.
                        handleUserProfiles((List<TIMUserProfile>) o);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    public void handleUserProfiles(List<TIMUserProfile> timUserProfiles) {
                        if (timUserProfiles == null || timUserProfiles.isEmpty()) {
                            return;
                        }
                        // Only the first profile is read, which matches the single sender id that
                        // was requested.
                        TIMUserProfile c = timUserProfiles.get(0);
                        if (c != null) {
                            String name = c.getNickName();
                            String id = c.getIdentifier();
                            String icon = c.getFaceUrl();
                            // Profiles with an empty nickname are skipped, so no update or event
                            // follows from them.
                            if (StringUtil.isNotEmpty(name)) {
                                boolean isUpdate = ServiceManager.getService(ImProvider.class).getIImSession().containsFriend(FriendBean.createSimpleBean(id, icon, name));
                                if (isUpdate) {
                                    // The event takes a numeric id, so the string identifier is
                                    // converted with StringUtil.toLong.
                                    EventBus.postEvent(new ImEvents.UserNameChangeEvent(StringUtil.toLong(id)));
                                }
                            }

                        }
                    }
                });

            }
        }

    }


}
