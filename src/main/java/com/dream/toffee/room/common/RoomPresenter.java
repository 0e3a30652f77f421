/*
 * Base presenter that reads room and user state from services obtained through ServiceManager and
 * forwards user actions, such as chat, seating and chair moves, to the room controller. Three
 * flags track readiness. onCreate fires the hooks for state that is already present, and the
 * main-thread EventBus handlers fire them when the matching event arrives later. The constructor
 * builds a room pattern from the current room type, and onDestroyView releases it and clears the
 * pattern factory.
 */
package com.dream.toffee.room.common;

import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.room.home.pattern.RoomPatternFactory;
import com.dream.toffee.room.home.pattern.RoomViewBasePattern;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.session.RoomSession;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.List;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class of room presenters.
 */
public class RoomPresenter<IInterface> extends MvpPresenter<IInterface> {

    /**
     * Each flag records that its hook has run, so onCreate and the event handlers together call
     * onChairsReady and onUserListReady at most once. joined is less strict, as
     * joinRoomSuccessEvent shows.
     */
    protected boolean chairQueueLoaded;
    protected boolean joined;
    protected boolean userListLoaded;

    protected RoomSession roomSession;
    protected RoomViewBasePattern roomTypeHelper;


    /**
     * getRoomType reads the session through ServiceManager rather than the roomSession field, so
     * it works even though that field is assigned on the next line.
     */
    public RoomPresenter() {
        this.roomTypeHelper = RoomPatternFactory.create(this.getRoomType());
        this.roomSession = ServiceManager.getService(RoomContext.class).getRoomSession();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The room counts as joined if isRoomLoaded is already true at creation. Otherwise the
        // EnterRoomSuccess event is what later calls showRoot.
        if (!this.joined && this.isRoomLoaded()) {
            this.joined = true;
            this.showRoot();
        }

        // A non-empty member list means the list already arrived. With zero members, the hook
        // waits for UserListInitEvent.
        if (!this.userListLoaded && this.getMemberCount() > 0) {
            this.userListLoaded = true;
            this.onUserListReady();
        }

        // Likewise, zero seats defers onChairsReady to ChairQueueSuccessEvent.
        if (!this.chairQueueLoaded && this.getChairCount() > 0) {
            this.chairQueueLoaded = true;
            this.onChairsReady();
        }

    }

    /**
     * Empty hook for subclasses, reached once per presenter through chairQueueLoaded.
     */
    protected void onChairsReady() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserListInitEvent(RoomEvents.UserListInitEvent event) {
        if (!this.userListLoaded) {
            this.userListLoaded = true;
            this.onUserListReady();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinRoomSuccessEvent(RoomEvents.EnterRoomSuccess event) {
        // showRoot runs when not yet joined, and also again on every EnterRoomSuccess while
        // isInitializing is true, so it can run more than once.
        if (!this.joined || this.isInitializing()) {
            this.joined = true;
            this.showRoot();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairQueueSuccess(RoomEvents.ChairQueueSuccessEvent event) {
        if (!this.chairQueueLoaded) {
            this.chairQueueLoaded = true;
            this.onChairsReady();
        }

    }

    public boolean isOwnerOfRoom() {
        return this.roomSession.getRoomInfo().isOwner();
    }

    protected void onUserListReady() {
    }

    /**
     * Default implementation asks the room control callback to leave the room. Subclasses override
     * it to change what happens on join.
     */
    protected void showRoot() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getControlCallback().leaveRoom();
    }
    /**
     * Sends the URL as a chat message from the current user, with a TalkBean whose free flag is 1
     * and a message type of 1.
     */
    public void setHeadImageUrl(String imageUrl) {
        TalkMessage msg = new TalkMessage(this.getUserId());
        msg.setContent(imageUrl);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(1);
        msg.setData(talkBean);
        msg.setType(1);
        this.sendTalkMessage(msg);
    }
    public void sendTalkMessage(TalkMessage data) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().sendChat(data);
    }

    private int getMemberCount() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomSetting().getMembers().size();
    }
    /**
     * Always posts the event with the force flag set to true.
     */
    public void postEnterRoomEvent(long roomId) {
        EventBus.post(new RoomEnterTypes.RoomEnterEvent(roomId, true));
    }

    public boolean isInitializing() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().isPlaying();
    }
    /**
     * Replaces the current pattern with one built for modeType instead of the room type used by
     * the constructor.
     */
    public void showIntimateFriend(int modeType) {
        this.roomTypeHelper = RoomPatternFactory.create(modeType);
    }

    public int getRoomType() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomType();
    }

    public int getRoomMode() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getChairType();
    }

    /**
     * Any user id above zero counts as logged in. An id of 0 means not logged in.
     */
    public boolean isLoggedIn() {
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId() > 0L;
    }

    /**
     * Checks the blacklist with getRoomClanId, which returns the room id.
     */
    public boolean isClanBlocked() {
        return ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getBlacklistMgr().isBlocked(this.getRoomClanId());
    }

    public boolean isSelfMuted() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getSelfMember().isChairMuted();
    }

    public boolean isOnMic() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getSelfMember().isOnChair();
    }

    public boolean isHostRole() {
        // True only when the admin type equals 20, the same value canManageRoom checks.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getSelfMember().getAdminType() == 20;
    }

    public boolean isManager() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getSelfMember().isManager();
    }

    public boolean isRoomLocked() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().isRoomLocked();
    }

    public boolean canEnterRoom() {
        // Both conditions must hold: the room info reports ready and the room type is supported.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().isReady() && this.isRoomTypeSupported();
    }

    public boolean isRoomTypeSupported() {
        // Types 20, 21 and 80 are rejected. Any other value, for example 1, returns true.
        switch (this.getRoomType()) {
            case 20:
            case 21:
            case 80:
                return false;
            default:
                return true;
        }
    }

    public boolean isSameClan() {
        // Compares the user's clan id with the room owner id.
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getClanId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getOwnerId();
    }

    public boolean isSelf(long userId) {
        return this.getUserId() == userId;
    }

    public void confirmLeaveChair(int index, long userId) {
        // The controller takes the user id first and the chair index second, the reverse of this
        // method's parameters.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().leaveChair(userId, index);
    }

    public long getUserId() {
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
    }

    public void inviteToSeat(int index, long playerId) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().sitChair(playerId, index);
    }

    public void showChairAdminMenu(int index, int status) {
        // A status of 0 passes true to setChairStatus, and any other status passes false.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().setChairStatus(index, status == 0);
    }

    public void navigateToLogin() {
        // ARouter's greenChannel skips route interceptors for this navigation.
        ARouter.getInstance().build("/login/home/LoginController").greenChannel().navigation();
    }

    public ChairBean getChairAt(int position) {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeatAt(position);
    }

    public void updateSoundStatus(RoomProtos2.Chair chair) {
        // Does nothing when the chair or its player is null. Otherwise it posts a forced
        // RoomEnterEvent carrying the player's id.
        if (chair != null && chair.player != null) {
            EventBus.post(new RoomEnterTypes.RoomEnterEvent(chair.player.id, true));
        }

    }
    public long getRoomGiftCount() {
        // Returns the user id of the session's room seat.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomSeat().getUserId();
    }

    public long getRoomClanId() {
        // Returns the room id from the room info.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId();
    }

    public String getPlaceholderText() {
        // Default is an empty string. Subclasses supply real text.
        return "";
    }

    public long getRoomOwnerId() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getOwnerId();
    }

    public String getRoomName() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomName();
    }

    public boolean isRoomPublic() {
        // A room is public exactly when it has no password.
        return !ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().hasPassword();
    }

    public int getBlacklistCount() {
        return ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getBlacklistMgr().getCount();
    }

    public boolean isMicLocked() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getSelfMember().isLocked();
    }

    public void incrementRoomClickCount() {
        // Reads the persisted counter, defaulting to 0, and writes it back plus one, so the first
        // call stores 1.
        int count = SharedData.getInstance().getInt("roomClick", 0);
        SharedData.getInstance().putInt("roomClick", count + 1);
    }
    public List<ChairBean> getChairList() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeats();
    }

    /**
     * Also used by onCreate, where a size of 0 means the seats are not loaded yet.
     */
    public int getChairCount() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeats().size();
    }

    public RoomProtos2.MemberInfo getMember(long userId) {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomSetting().findMemberInMap(userId);
    }

    public boolean isAutoMic() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getSelfMember().isSpeakOnOff();
    }

    public int getChairIndex(long userId) {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().indexOfPlayer(userId);
    }

    public boolean isChairFull() {
        // Full when findEmptySeat returns a negative index, meaning no seat is free.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().findEmptySeat() < 0;
    }

    public boolean isRoomLoaded() {
        // Reads the session's isRoomLocked flag, the same call isRoomLocked makes.
        return ServiceManager.getService(RoomContext.class).getRoomSession().isRoomLocked();
    }

    @Override
    public void onDestroyView() {
        // Releases the current pattern if there is one, then clears the factory.
        super.onDestroyView();
        if (this.roomTypeHelper != null) {
            this.roomTypeHelper.release();
        }

        RoomPatternFactory.clear();
    }

    public long getRoomHeat() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getHeat();
    }

    @Nullable
    public RoomProtos2.DecorateInfo getRoomDecorate() {
        // Looks up entry 1 of the room's players. Returns null when that entry, its id array or
        // the array's contents are missing, and otherwise loads the first decoration id.
        RoomProtos2.DecorateIdList list = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getPlayers().get(1);
        return list != null && list.decorateId != null && list.decorateId.length > 0 ? ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getControlCallback().getRoomDetailLoader().loadRoomInfo(list.decorateId[0]) : null;
    }
    public void moveChair(long oldIndex, long newIndex) {
        // The narrowing casts keep only the low 32 bits, so indexes outside the int range do not
        // survive.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().moveChair((int) oldIndex, (int) newIndex);
    }

    public boolean isRoomVip() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().isVip();
    }

    public int getRoomLevel() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getLevel();
    }

    public boolean canManageRoom() {
        // All three must hold: room flag 5 is set, the user is a manager or has admin type 20, and
        // the room type is 1 or 60. A manager in a type-60 room with the flag gets true, and the
        // same user in a type-20 room gets false.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().hasFlag(5) && (this.isManager() || ServiceManager.getService(RoomContext.class).getRoomSession().getSelfMember().getAdminType() == 20) && (this.getRoomType() == 1 || this.getRoomType() == 60);
    }
}
