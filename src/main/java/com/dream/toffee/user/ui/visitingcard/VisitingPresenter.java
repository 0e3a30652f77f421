/*
 * Backs a user's visiting card: it paints a cached profile at once, asks the profile manager for a
 * fresh one, and forwards friend, follow, remark, seat and mute actions to the IM and room
 * services. The @Subscribe handlers run on the main thread and pass replies to the view only while
 * one is attached. userId and userInfo are shared state: loadUserInfo sets them, reply handlers
 * compare against or replace them, and onDestroy resets userId. Call loadUserInfo first so that
 * replies and the room checks have a user to match.
 */
package com.dream.toffee.user.ui.visitingcard;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import com.dream.toffee.activitys.webview.LiveEvent;
import com.dream.toffee.me.bean.ImageBean;
import com.dream.toffee.modules.user.R;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.activity.ActivityService;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.effect.EffectModels;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.account.AccountService;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;
import com.galdador.xhx.serviceapi.user.model.UserModels;
import com.dream.toffee.widgets.toast.ToastUtils;

import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;
import app.proto2.RoomProtos;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitingPresenter extends MvpPresenter<VisitingCardView> {
    /**
     * Stays -1 until loadUserInfo runs. getPlayerDataRsp and playerEffect ignore replies for any
     * other id.
     */
    private Long userId = -1L;
    /**
     * Stays null until loadUserInfo finds a cached user or a matching profile reply arrives.
     * isInCurrentRoom reads it without a null check, so it needs a loaded user.
     */
    private UserProfile userInfo;
    private ActivityService entranceService;
    private AccountService userSession;

    public VisitingPresenter() {
        Logger.info("Visiting", "VisitingPresenter");
        this.entranceService = ServiceManager.getService(ActivityService.class);
        this.userSession = ServiceManager.getService(UserComponent.class).getUserSession();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isInCurrentRoom() {
        if (this.userInfo.getId() != ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId()) {
            if (this.userInfo.getRoomId() != ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId() || (!ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().isOwner() && !ServiceManager.getService(RoomContext.class).getRoomSession().getMyRoomerInfo().isAdminRole() && !ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isReady())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isUserInRoomSeat() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getMyRoomerInfo().isAdminRole() && !ServiceManager.getService(UserComponent.class).getUserSession().getRelation().isReady() && ServiceManager.getService(RoomContext.class).getRoomSession().getPlayerList().isAdmin(this.userId);
    }

    public boolean isVisitingCurrentRoom() {
        boolean visiting = false;
        Activity activity = BaseApp.gStack.getTopActivity();
        // Returns false when there is no top activity or no profile is loaded yet.
        if (!(activity == null || activity.getClass() == null || this.userInfo == null)) {
            Logger.debug("VisitingPresenter", " onRewordClick topActivity name = %s .", BaseApp.gStack.getTopActivity().getLocalClassName());
            // Matches on the simple class name only. Inside a room, the user counts as visiting
            // when either their id or their roomId equals the current room id.
            if ("RoomActivity".equals(activity.getClass().getSimpleName())) {
                visiting = this.userInfo.getId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId() || this.userInfo.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
            }
        }
        return visiting;
    }

    public void loadUserInfo(long uid) {
        this.userId = Long.valueOf(uid);
        // The cached user may be null, and then nothing is painted yet. The query below always
        // goes out, and its type 1 is the only type that getPlayerDataRsp accepts.
        this.userInfo = this.userSession.getUser(this.userId.longValue());
        if (!(this.userInfo == null || getView() == null)) {
            getView().setPlayerView(this.userInfo);
        }
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().queryUserInfo(1, uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayerDataRsp(UserInfoEvents.UserInfoResult result) {
        Logger.debug("UserVisiting", "getPlayerDataRsp  queryFrom = %d ", new Object[]{Integer.valueOf(result.getType())});
        // Only queryFrom 1 replies for the shown user replace userInfo and refresh the view. A
        // failed query keeps the previous userInfo.
        if (result.getType() != 1) {
            return;
        }
        UserProfile profile = result.getUserBean();
        if (profile == null) {
            ToastUtils.showToast("获取用户信息失败");
        } else if (result.getPlayerId() == this.userId.longValue()) {
            this.userInfo = profile;
            if (getView() != null) {
                getView().setPlayerView(this.userInfo);
            }
        }
    }

    public void sendFriendAction(long uid, int action) {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().setStatus(uid, action);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beFriendRsp(ImEvents.FriendRspEvent event) {
        if (getView() != null) {
            getView().onFollowSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followRsp(ImEvents.FollowRspEvent event) {
        if (getView() != null) {
            getView().onFollowChanged(event.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockRsp(ImEvents.BlockRspEvent event) {
        if (getView() != null) {
            getView().onUnfollowed(event.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissVisitCard(com.dream.toffee.user.model.UserModels.EmptyStateC event) {
        if (getView() != null) {
            getView().onVisitDialogAction();
        }
    }

    public void setRemark(long friendId, String name) {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().setName(friendId, name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyFriendNameRsp(ImEvents.FriendNameChangeEvent event) {
        // A null event or an event without a friend counts as a failed remark change.
        if (event == null || event.getFriend() == null) {
            ToastUtils.showToast("修改备注失败");
        } else {
            ToastUtils.showToast("修改备注成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playerEffect(EffectModels.PlayerEffects playerEffects) {
        Logger.debug("VisitingPresenter", "playerEffect");
        // Needs a non-empty effect list for the shown userId, compared with Long.equals. The view
        // is updated only when the effect service returns an item for slot 5.
        if (playerEffects != null && playerEffects.getEffects() != null && playerEffects.getEffects().size() > 0 && this.userId.equals(playerEffects.getPlayerId())) {
            RoomProtos.ItemId itemId = ServiceManager.getService(EffectProvider.class).getEffect(playerEffects.getEffects(), 5);
            if (itemId != null && getView() != null) {
                getView().setPlayerEffect(itemId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyGoodAccount(UserModels.IdPairHolder idPair) {
        // Ignored until a profile is loaded. The short id and player id go to the view exactly as
        // received.
        if (idPair != null && getView() != null && this.userInfo != null) {
            getView().onIdChanged(idPair.getShortId(), idPair.getPlayerId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder holder) {
        // Only holders whose count is 28 refresh the id display.
        if (holder != null && getView() != null && holder.getCount() == 28) {
            getView().onRefreshId(holder.isReady());
        }
    }

    public void postVisitingEvent() {
        // userInfo may still be null here if no profile has loaded yet.
        EventBus.post(new com.dream.toffee.user.model.UserModels.UserEntry(this.userId.longValue(), this.userInfo));
    }

    public void removeUserFromMic(long uid) {
        // The chair index is looked up from the uid and passed to onUserLeave.
        int index = ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo().indexOfPlayer(uid);
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().leaveChair(uid, index);
    }

    public void takeEmptySeat(long uid) {
        // Rooms of type 20 refuse the request with a toast before any seat lookup.
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomType() == 20) {
            ToastUtils.showToast("个人模式不能抱麦哦");
            return;
        }
        // Any index above -1 is a seat, so 0 is valid. Otherwise the "no seat" toast shows.
        int position = ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo().findEmptySeat();
        if (position > -1) {
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().sitChair(uid, position);
        } else {
            ToastUtils.showToast("没有席位了哦");
        }
    }

    public void showSeatDialog(long uid) {
        if (getView() != null) {
            getView().showKickDialog(uid);
        }
    }

    public void downFromMic(long uid) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().setRoomId(uid);
    }

    public void setMicMute(long uid, boolean mute) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().muteChair(mute, uid);
    }

    public void muteUser(long uid) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().forbidSpeak(uid, 180);
    }

    public boolean isOnSeat(long uid) {
        // A player is on a seat exactly when the chair list finds them by id.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo().findPlayerById(uid) != null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardHeight(LiveEvent.GetCardHeightEvent e) {
        if (getView() != null) {
            getView().setCardHeight(e.getaArgList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPhotoData(UserModels.AfTimeHolder e) {
        // The view always receives a list. It is empty when the reply has no pictures, which
        // clears the shown images.
        List<ImageBean> list = new ArrayList<>();
        if (!(e.getPicList() == null || e.getPicList().pics == null)) {
            for (ProtoMessages5.PicInfo item : e.getPicList().pics) {
                list.add(new ImageBean(item.id, item.width, item.height, item.isVideo, item.url, item.status));
            }
        }
        if (getView() != null) {
            getView().showImages(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("VisitingPresenter", "onDestroy");
        // After the reset, late profile or effect replies no longer match a user.
        this.userId = Long.valueOf(-1);
    }

    /**
     * Toggles the remark field between an editable, focused, fully selected box with the edit
     * background and a disabled, unfocused box with no background.
     */
    public void setEditMode(EditText editText, boolean canEdit) {
        if (canEdit) {
            // Resetting the text and selecting all marks the whole remark, ready to be replaced.
            editText.setText(editText.getText().toString());
            Editable text = editText.getText();
            editText.requestFocus();
            Selection.selectAll(text);
            editText.setEnabled(true);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setSelectAllOnFocus(true);
            editText.setBackgroundDrawable(BaseApp.gContext.getResources().getDrawable(R.drawable.myedittext));
            return;
        }
        editText.setEnabled(false);
        // TYPE_NULL gives no editable input. Re-setting the text and removing the selection
        // clears the leftover cursor and highlight.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setSelectAllOnFocus(false);
        editText.setBackgroundDrawable(null);
        editText.clearFocus();
        editText.setText(editText.getText().toString());
        Selection.removeSelection(editText.getText());
    }

    public void showEntrancePage(long playerId) {
        // Only the last banner in the list is checked. Its window is in seconds and includes both
        // ends, so now = 1000 with start 900 and end 1000 still shows the page.
        List<ProtoMessages2.Banner2> banner2s = this.entranceService.getEntranceList();
        if (banner2s.size() > 0) {
            ProtoMessages2.Banner2 banner2 = banner2s.get(banner2s.size() - 1);
            long cUrrentTime = System.currentTimeMillis() / 1000;
            if (cUrrentTime >= banner2.startTime && cUrrentTime <= banner2.endTime && !TextUtils.isEmpty(banner2.playerPageUrl) && getView() != null) {
                getView().onMessageReceived(banner2.playerPageUrl, playerId);
            }
        }
    }

    public boolean isCurrentPlayer() {
        // Returns false while no view is attached. Otherwise it compares the view's player id with
        // the signed-in user's id.
        return getView() != null && getView().getPlayerId() == ServiceManager.getService(UserComponent.class).getUserSession().getSelfInfo().getId();
    }
}
