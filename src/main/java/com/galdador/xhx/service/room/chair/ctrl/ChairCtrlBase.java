/*
 * Keeps the room's local seat list and the current user's member state in step with seat
 * broadcasts from the server, and posts a RoomEvents event after each change so the UI can redraw.
 * Listener methods receive a message, change the RoomProtos2.Chair objects inside the room's seat
 * list in place, then re-derive the self member's flags through updateMasterInfo and refreshState
 * before dispatching. The ChairCallback methods only forward to the object given to setCallback,
 * so that must be called before any of them runs, or they throw NullPointerException. Subclasses
 * override updateMasterInfo, refreshState, allChairsReady, onSoundChange and canSpeak to change
 * which seats count.
 */
package com.galdador.xhx.service.room.chair.ctrl;

import com.qualara.lib.liveapi.LiveEvents;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.service.room.audio.RoomAudioManager;
import com.galdador.xhx.service.room.chair.RoomChairCtrl;
import com.galdador.xhx.service.room.chairevent.ChairEventListener;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.data2.RoomInfo;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.List;

import app.proto2.RoomProtos2;

/**
 * 麦位控制基类
 */
public abstract class ChairCtrlBase implements ChairCallback, ChairEventListener {
    /**
     * Tag for most Logger calls here and in subclasses; several handlers log under the same text
     * written out literally.
     */
    protected String logTag = "RoomService_ChairCtrlTag_chairLog";
    /**
     * Seat request controller; in this class it is used only by notifyHostSeat.
     */
    protected RoomChairCtrl chairCtrl;
    /**
     * Receiver of forwarded ChairCallback notifications; null until setCallback runs.
     */
    protected ChairCallback callback;
    /**
     * Shared room state: the seat list, the self member and the room info are all read and written
     * in place through it.
     */
    protected RoomHolder room;

    public ChairCtrlBase(RoomHolder room, RoomChairCtrl chairCtrl) {
        this.chairCtrl = chairCtrl;
        this.room = room;
    }

    /**
     * Stores the admin type and manager flag, then re-derives the self member's seat flags before
     * recomputing readiness and rank, because refreshState reads the onChair and speakOnOff values
     * that updateMasterInfo writes.
     */
    public void updateChair(int chair, boolean focusState) {
        room.getSelfMember().setAdminType(chair);
        room.getSelfMember().setManager(focusState);
        updateMasterInfo(this.getSelfUserId());
        refreshState();
    }

    /**
     * Always writes the self member, whatever userId is passed, so callers pass the current user's
     * id. A seat with a player makes the member on-chair and locked and copies that seat's ban and
     * speak flags; no seat clears all four.
     */
    protected void updateMasterInfo(long userId) {
        RoomProtos2.Chair chair = this.findChairByUser(userId);
        Logger.debug(logTag, "updateMasterInfo by : %s", chair);
        if (chair != null && chair.player != null) {
            this.room.getSelfMember().setOnChair(true);
            this.room.getSelfMember().setLocked(true);
            this.room.getSelfMember().setBanSpeak(chair.player.chairBanSpeak);
            this.room.getSelfMember().setSpeakOnOff(chair.player.chairSpeakOnoff);
        } else {
            this.room.getSelfMember().setOnChair(false);
            this.room.getSelfMember().setLocked(false);
            this.room.getSelfMember().setBanSpeak(false);
            this.room.getSelfMember().setSpeakOnOff(false);
        }

        // The mic counts as on only when the user has a seat whose audio equals 1; audio 0, any
        // other value, or no seat sets micOff to true.
        room.getSelfMember().setMicOff(!(chair != null && chair.audio == 1));
        this.notifyRoomInfo();
    }

    protected void notifyRoomInfo() {
        EventDispatcher.post(new RoomEvents.RoomSelfInfoUpdateEvent());
    }

    /**
     * The field is a ChairCallback, so RoomAudioManager must implement that interface for this
     * assignment to compile.
     */
    public void setCallback(RoomAudioManager callback) {
        this.callback = callback;
    }

    /**
     * This and the following ChairCallback methods pass their arguments to callback unchanged,
     * except onSpeakerToggle, which first records the state.
     */
    @Override
    public void onUserMessage(long userId, int type, String msg) {
        this.callback.onUserMessage(userId, type, msg);
    }

    @Override
    public void onUserNotice(long uid, int type, String msg) {
        this.callback.onUserNotice(uid, type, msg);
    }

    @Override
    public void onSeatSwap(int seatPos1, int seatPos2) {
        this.callback.onSeatSwap(seatPos1, seatPos2);
    }

    @Override
    public void onSpeakerToggle(boolean enabled) {
        // Stored before forwarding so that canSpeak and refreshState already see the new state
        // while the callback runs.
        room.getSelfMember().setSpeakOnOff(enabled);
        this.callback.onSpeakerToggle(enabled);
    }

    @Override
    public void onMicToggle(boolean enabled, long uid) {
        this.callback.onMicToggle(enabled, uid);
    }

    @Override
    public void onSeatMicToggle(int pos, boolean enabled) {
        this.callback.onSeatMicToggle(pos, enabled);
    }

    @Override
    public void onMuteToggle(boolean enabled) {
        this.callback.onMuteToggle(enabled);
    }

    /**
     * True if the room allows speaking for everyone or the self member's own speak switch is on;
     * the single-seat subclasses drop the room-wide check.
     */
    public boolean canSpeak() {
        return room.isSpeakAllowed() || room.getSelfMember().isSpeakOnOff();
    }


    /**
     * Users without a seat are ignored; findChairByUser only returns seats that have a player, so
     * chair.player is non-null here.
     */
    private void setAccompany(long userId, boolean hasAccompany) {
        RoomProtos2.Chair chair = findChairByUser(userId);
        if (chair != null) {
            chair.player.accompanyOnoff = hasAccompany;
            EventDispatcher.post(new RoomEvents.ChairAccompanyChangeEvent(chair.id));
        }
    }

    /**
     * 改变用户声音
     */
    protected void onSoundChange(long uid, boolean enabled) {
        // Negative ids are ignored entirely, so no event is posted for them.
        if (uid >= 0) {
            if (uid == 0) {
                // 0 表示自己
                uid = getSelfUserId();
            }

            RoomProtos2.Chair chair = findChairByUser(uid);
            // Users who are not seated produce no sound change and no event.
            if (chair != null && chair.player != null) {
                chair.player.soundOnoff = enabled;
                Logger.debug("RoomService_RoomSoundTag", " OnAudioSpeakerBackEvent userId: %d, ispeak: %b ", uid, enabled);
                EventDispatcher.post(new RoomEvents.ChairSoundChangeEvent(chair));
            }
        }
    }

    /**
     * Recomputes readiness and rank before announcing the queue change, so listeners of the event
     * read the updated values.
     */
    private void postChairUpdate(int type) {
        refreshState();
        EventDispatcher.post(new RoomEvents.ChairQueueUpdateEvent(type));
    }

    private List<ChairBean> getChairList() {
        return room.getRoomAction().getSeats();
    }

    /**
     * Computes whether all seats are ready and the current user's rank index, where -1 means no
     * rank.
     */
    public void refreshState() {
        // Speak switch on while not seated forces "not ready" and rank -1 without scanning the
        // seats.
        if (room.getSelfMember().isSpeakOnOff() && !room.getSelfMember().isOnChair()) {
            room.getRoomAction().setAllChairsReady(false);
            room.getSelfMember().setSelfRankIndex(-1);
        } else {
            boolean isAllReady = this.allChairsReady();
            room.getRoomAction().setAllChairsReady(isAllReady);

            // A rank is kept only while all seats are ready or the game is open, and never for the
            // owner. Example: every seat occupied, current user not the owner and found by
            // indexOfPlayer at 3, so rank is 3.
            if (isAllReady || room.getRoomInfo().isGameOpen()) {
                if (room.getRoomInfo().isOwner()) {
                    room.getSelfMember().setSelfRankIndex(-1);
                } else {
                    int selfPos = room.getRoomAction().indexOfPlayer(getSelfUserId());
                    room.getSelfMember().setSelfRankIndex(selfPos);
                }
            } else {
                room.getSelfMember().setSelfRankIndex(-1);
            }
        }
    }

    public void onReset() {
    }

    /**
     * Asks the seat controller to take uid off seat chairID; note the user id goes first in that
     * call.
     */
    public void notifyHostSeat(int chairID, long uid) {
        this.chairCtrl.leaveChair(uid, chairID);
    }

    // ---------------------- 麦位绑定 begin --------------------------
    public boolean allChairsReady() {

        // Returns false at the first unoccupied seat; an empty seat list counts as all ready.
        for (ChairBean chair : room.getRoomAction().getSeats()) {
            RoomProtos2.Chair chairX = chair.getChair();
            if (!room.getRoomAction().isSeatOccupied(chairX)) {
                return false;
            }
        }

        return true;
    }

    protected boolean isSelfUser(long userId) {
        // Same session lookup as getSelfUserId, compared against the given id.
        return userId == ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
    }

    /**
     * Skips empty seats and seats whose player id is 0 or less, so searching for 0 or a negative
     * id always returns null; otherwise the first match in list order wins.
     */
    protected RoomProtos2.Chair findChairByUser(long userId) {
        for (ChairBean chairX : room.getRoomAction().getSeats()) {
            RoomProtos2.Chair chair = chairX.getChair();
            if (chair.player == null || chair.player.id <= 0) {
                continue;
            }

            if (userId == chair.player.id) {
                return chair;
            }
        }

        return null;
    }

    /**
     * Index is a position in the seat list; a null or empty list gives null, while an index out of
     * range on a non-empty list throws IndexOutOfBoundsException.
     */
    protected RoomProtos2.Chair getChairAt(int index) {
        List<ChairBean> chairList = room.getRoomAction().getSeats();
        if (chairList == null || chairList.size() == 0) {
            return null;
        }

        return chairList.get(index).getChair();
    }

    /**
     * Returns 0 whenever any link is missing (empty list, null bean, null chair or empty seat); an
     * index out of range still throws.
     */
    private long getUserIdAt(int index) {
        List<ChairBean> chairList = room.getRoomAction().getSeats();
        if (chairList == null || chairList.size() == 0) {
            return 0;
        }
        ChairBean chairBean = chairList.get(index);
        if (chairBean == null) {
            return 0;
        }
        RoomProtos2.Chair chair = chairBean.getChair();
        if (null == chair) {
            return 0;
        }
        return chair.player != null ? chair.player.id : 0;
    }

    protected long getSelfUserId() {
        return ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
    }


    /**
     * Empties the seat the user currently holds so a user who changes seat does not show on two
     * seats; a seat with id 0 is left as it is.
     */
    private void clearChairUser(long uid) {
        RoomProtos2.Chair chair = findChairByUser(uid);
        if (chair == null || chair.id == 0) {
            return;
        }

        chair.goldLevel = 0;
        chair.player = null;
    }

    /**
     * Copies status, player, operator, gold level and charm onto the local seat with the same id;
     * audio and other fields keep their local values, and an unknown id changes nothing.
     */
    private void syncChair(RoomProtos2.Chair prototype) {
        for (ChairBean chairX : room.getRoomAction().getSeats()) {
            RoomProtos2.Chair chair = chairX.getChair();
            if (prototype.id != chair.id) {
                continue;
            }
            chair.status = prototype.status;
            chair.player = prototype.player;
            chair.operator = prototype.operator;
            chair.goldLevel = prototype.goldLevel;
            chair.chairCharm = prototype.chairCharm;
            return;
        }

    }

    // ---------------------- 麦位绑定 end --------------------------

    // ------------------------ 房间事件 ------------------------------

    @Override
    public void chairPlayerChange(RoomProtos2.ChairInfo2 proto) {
        // A null player in the message means the seat was emptied; otherwise someone sat down.
        RoomProtos2.Chair chair = proto.chair;
        int chairId = proto.chairId;
        RoomProtos2.MemberInfo player = chair.player;
        Logger.info(logTag, "chairPlayerChange chairId:" + chairId + " player: " + player);
        Logger.debug(logTag, "chairPlayerChange chairCharm: %d", chair.chairCharm);
        boolean isNew = player != null;
        boolean isSelfChair = false;
        long selfUserId = this.getSelfUserId();

        // Must run before syncChair, or the new occupant would remain on the old seat as well as
        // the new one.
        if (isNew) {
            // 先把该用户从原来的麦位上移除
            this.clearChairUser(player.id);
        }
        // Read before syncChair overwrites the seat, so an emptied seat can still tell whether the
        // current user was the one removed.
        long oldUserId = getUserIdAt(chairId);

        this.syncChair(chair);
        if (isNew) {
            // The sit event is posted only if the new player is found in the seat list after the
            // sync.
            if (room.getRoomAction().indexOfPlayer(player.id) > -1) {
                EventDispatcher.post(new RoomEvents.ChairPlayerSitEvent());
            }

            if (this.isSelfUser(player.id)) {
                this.updateMasterInfo(this.getSelfUserId());
                isSelfChair = true;

                // Posted only when someone other than the current user put them on this seat.
                if (chair.operator != selfUserId) {
                    EventDispatcher.post(new RoomEvents.SelfChairOperatedEvent(chairId, selfUserId));
                }
            }
        } else {
            if (this.isSelfUser(oldUserId)) {
                this.updateMasterInfo(this.getSelfUserId());
                room.getSelfMember().setSelfRankIndex(-1);
                isSelfChair = true;
            }
        }

        this.refreshState();
        // Tells the callback whether this change involved the current user's seat, either by
        // sitting down or by being removed.
        this.onMuteToggle(isSelfChair);
        EventDispatcher.post(new RoomEvents.ChairPlayerChangeEvent(chairId, isNew, player));
    }

    @Override
    public void chairPlayerLeave(RoomProtos2.ChairOperation proto) {
        Logger.debug(logTag, " chairPlayerLeave operatorId: %d, targetId: %d ", proto.operatorId, proto.targetId);

        // Posted only when another user performed the removal; leaving on one's own posts nothing.
        if (proto.targetId != proto.operatorId) {
            EventDispatcher.post(new RoomEvents.ChairPlayerRemovedEvent());
        }
    }

    @Override
    public void optChairQueue(RoomProtos2.QueueUpdate proto) {
        int type = proto.type;
        // The whole queue is replaced by the message's queue before readiness is recomputed.
        room.getRoomAction().setQueue(proto.queue);

        this.postChairUpdate(type);
    }


    @Override
    public void chairStatusChange(RoomProtos2.ChairStatus proto) {
        Logger.debug("RoomService_ChairCtrlTag_chairLog", " chairStatusChange broadcast chairId: %d status: %d", proto.chairId, proto.status);
        List<ChairBean> chairXList = this.getChairList();

        // Only the first seat with a matching id is changed; an unknown id changes no seat but
        // still refreshes and posts.
        for (ChairBean chairX : chairXList) {
            RoomProtos2.Chair chair = chairX.getChair();
            if (chair.id == proto.chairId) {
                chair.status = proto.status;
                break;
            }
        }

        this.refreshState();
        EventDispatcher.post(new RoomEvents.ChairStatusChangeEvent(proto.chairId, proto.status));
    }

    @Override
    public void chairSpeakChange(RoomProtos2.BanSpeakInfo proto) {
        Logger.debug("RoomService_ChairCtrlTag_chairLog", " chairBanSpeakChange broadcast targetId: %d banSpeak: %b", proto.targetId, proto.chairBanSpeak);
        RoomProtos2.Chair chair = this.findChairByUser(proto.targetId);
        // Targets without a seat get no update and no event; for the current user the mic state is
        // also read again from the seat's audio.
        if (chair != null && chair.player != null) {
            chair.player.chairBanSpeak = proto.chairBanSpeak;

            if (this.isSelfUser(proto.targetId)) {
                room.getSelfMember().setBanSpeak(proto.chairBanSpeak);
                room.getSelfMember().setMicOff(!(chair.audio == 1));
            }

            this.onMuteToggle(this.isSelfUser(proto.targetId));
            EventDispatcher.post(new RoomEvents.ChairBanSpeakChangeEvent(proto, chair.id));
        }
    }

    @Override
    public void chairAudioChange(RoomProtos2.ChairStatusRequest proto) {
        Logger.debug("RoomService_ChairCtrlTag_chairLog", " chairBanSpeakChange broadcast targetId: %d banSpeak: %b", proto.chairId, proto.status);
        // The chair id in the message is used as a position in the seat list; for the current
        // user, status 1 turns the mic on and any other value turns it off.
        RoomProtos2.Chair chair = this.getChairAt(proto.chairId);
        if (null != chair) {
            chair.audio = proto.status;

            // Stays 0 for an empty seat, so the self-only steps below apply only when the current
            // user occupies it.
            long userId = 0;
            if (chair.player != null) {
                userId = chair.player.id;
            }

            if (isSelfUser(userId)) {
                this.room.getSelfMember().setMicOff(!(proto.status == 1));
            }
            this.onMuteToggle(this.isSelfUser(userId));
            EventDispatcher.post(new RoomEvents.ChairAudioChangeEvent(chair));
        }


    }

    @Override
    public void chairSpeakOnOffEvent(RoomProtos2.ChairSpeakToggle proto) {
        Logger.debug("RoomService_ChairCtrlTag_chairLog", " chairSpeakOnOffEvent broadcast targetId: %d speakOnOff: %b", proto.targetId, proto.chairSpeakOnoff);
        RoomProtos2.Chair chair = this.findChairByUser(proto.targetId);
        // Stays -1 when the target has no seat; the self speak flag and the event are still
        // updated and posted in that case.
        int cid = -1;
        if (chair != null && chair.player != null) {
            chair.player.chairSpeakOnoff = proto.chairSpeakOnoff;
            cid = chair.id;
        }

        if (this.isSelfUser(proto.targetId)) {
            room.getSelfMember().setSpeakOnOff(proto.chairSpeakOnoff);
        }

        this.onMuteToggle(this.isSelfUser(proto.targetId));
        EventDispatcher.post(new RoomEvents.ChairSpeakOnOffEvent(proto.targetId, proto.chairSpeakOnoff, cid));
    }

    @Override
    public void onChairMoveChange(RoomProtos2.PlayerChairCharm proto) {
        Logger.debug("RoomService_ChairCtrlTag_chairLog", " chairMoveChange broadcast FromChairId: %d toChairId: %d playerId: %d ,chairCharm: %d", proto.fromChairId, proto.toChairId, proto.playerId, proto.chairCharm);

        int fromId = proto.fromChairId;
        int toId = proto.toChairId;
        List<ChairBean> chairXList = this.getChairList();

        // Both ids are used as positions in the seat list; the move is applied only if the source
        // seat still holds the moving player, otherwise it is only logged and no event is posted.
        ChairBean chairXFrom = chairXList.get(fromId);
        RoomProtos2.Chair chairFrom = chairXFrom.getChair();
        if (chairFrom.player != null && chairFrom.player.id == proto.playerId) {// 原麦位上必须仍是该用户

            ChairBean chairXTo = chairXList.get(toId);
            RoomProtos2.Chair chairTo = chairXTo.getChair();

            // Intimate type, target id and selection belong to the ChairBean and travel with the
            // player; the source bean is reset to 0, -1 and false below.
            chairXTo.setIntimateType(chairXFrom.getIntimateType());
            chairXTo.setTargetId(chairXFrom.getTargetId());
            chairXTo.setSelected(chairXFrom.isSelected());

            // Audio is not copied because it belongs to the seat, which is why the current user's
            // mic state is taken from the destination seat below.
            chairTo.status = chairFrom.status;
            chairTo.player = chairFrom.player;
            chairTo.operator = chairFrom.operator;
            chairTo.goldLevel = chairFrom.goldLevel;
            // Charm comes from the message, not from the old seat.
            chairTo.chairCharm = proto.chairCharm;

            chairFrom.player = null;
            chairFrom.goldLevel = 0;
            chairFrom.status = 0;
            chairFrom.operator = 0;
            chairFrom.chairCharm = 0;

            chairXFrom.setIntimateType(0);
            chairXFrom.setTargetId(-1);
            chairXFrom.setSelected(false);

            // 自己换麦时，按新麦位更新自己的麦克风状态
            if (this.isSelfUser(proto.playerId)) {
                RoomProtos2.Chair target = this.getChairAt(proto.toChairId);
                if (target != null) {
                    room.getSelfMember().setMicOff(!(target.audio == 1));
                }
                this.refreshState();
                this.onMuteToggle(true);
            }

            EventDispatcher.post(new RoomEvents.ChairMoveEvent(fromId, toId));
        } else {
            Logger.info("RoomService_ChairCtrlTag_chairLog", "ChairMove Fail, fromChair(%d) != chairMove(%d) ", chairFrom.player != null ? chairFrom.player.id : 0, proto.playerId);
        }
    }

    @Override
    public void onAccompanyOnOffEvent(RoomProtos2.AccompanyToggle proto) {
        long targetId = proto.targetId;
        boolean accompanyOnoff = proto.accompanyOnoff;

        Logger.debug("RoomService_ChairCtrlTag_chairLog", " onAccompanyOnOffEvent targetId: %d,accompanyOnOff: %b", targetId, accompanyOnoff);
        this.setAccompany(targetId, accompanyOnoff);
    }

    @Override
    public void onAudioUserOffline(LiveEvents.UserOfflineEvent event) {
        // The offline user's int uid is widened to long and their sound is set to off; uid 0
        // refers to the current user in onSoundChange.
        int uid = event.getUid();
        Logger.debug("RoomService_RoomSoundTag", " onAudioUserOffline uid: %d ", uid);
        this.onSoundChange(uid, false);
    }

    @Override
    public void onTMGSpeakerBackEvent(LiveEvents.AudioVolumeEvent event) {
        // The speaking flag from the volume event becomes the seat's soundOnoff.
        this.onSoundChange(event.getUid(), event.isSpeaking());
    }

    @Override
    public void onUserInRoomNameChange(RoomEvents.RoomPlayerNameEvent event) {
        //当前用户修改昵称的uid
        long uid = event.getPlayer().id;
        String name = event.getPlayer().name;
        // Only seated users are updated; findChairByUser guarantees chair.player is non-null
        // below.
        RoomProtos2.Chair chair = findChairByUser(uid);
        if (chair == null) {
            return;
        }
        chair.player.name = name;
        // If the renamed user is the one held in the room seat info, the stored nickname is
        // updated there too.
        if (uid == this.room.getRoomSeat().getUserId()) {
            room.getRoomSeat().setNickname(name);
        }
        EventDispatcher.post(new RoomEvents.ChairPlayerInfoChangeEvent(chair.id, uid));
    }

    @Override
    public void onUserInRoomIconChange(RoomEvents.RoomPlayerIconEvent event) {
        long uid = event.getPlayer().playerId;
        String icon = event.getPlayer().icon;
        RoomProtos2.Chair chair = findChairByUser(uid);
        if (chair == null) {
            return;
        }
        chair.player.icon = icon;
        // Same mirroring as for names: the room seat info keeps its own copy of the avatar URL.
        if (uid == this.room.getRoomSeat().getUserId()) {
            room.getRoomSeat().setAvatarUrl(icon);
        }
        EventDispatcher.post(new RoomEvents.ChairPlayerInfoChangeEvent(chair.id, uid));
    }

    // ----------------------------------------------------------

    @Override
    public void roomSettingEvent(RoomProtos2.RoomAction proto) {
        RoomInfo roomInfo = this.room.getRoomInfo();

        // Type 1 sets the password, 2 the state value, 3 the room name, 4 the announcement. Unknown
        // types change nothing but still post RoomSettingChangeEvent.
        switch (proto.type) {
            case 3:
                roomInfo.setRoomName(proto.str);
                break;
            case 4:
                roomInfo.setNotice(proto.str);
                // The new announcement is also posted as a chat message from the current user.
                this.sendChatMessage(proto.str);
                break;
            case 1:
                roomInfo.setPassword(proto.str);
                break;
            case 2:
                roomInfo.setState(proto.val);
                break;
        }

        // Posted for every type, including ones that changed nothing.
        EventDispatcher.post(new RoomEvents.RoomSettingChangeEvent(true));
    }

    @Override
    public void intimateChairListUpdate(RoomProtos2.IntimateListMessage proto) {
        Logger.info("RoomService_ChairCtrlTag_chairLog", " intimateChairList  " + proto);
        // Intimate types on the seats are replaced from the message, then listeners are told.
        this.room.getRoomAction().updateIntimateTypes(proto.intimates);
        EventDispatcher.post(new RoomEvents.IntimateChairListEvent());
    }

    @Override
    public void limitSitChairEvent(RoomProtos2.ErrorResponse proto) {
        EventDispatcher.post(new RoomEvents.LimitSitChairEvent(proto));
    }


    @Override
    public void broadcastChairBanQueue(RoomProtos2.BanQueueState proto) {
        room.getRoomAction().setBanQueueStatus(proto.banQueueStatus);
        EventDispatcher.post(new RoomEvents.ChairBanQueueEvent());
    }

    @Override
    public void broadcastClearChairQueue(RoomProtos2.EmptyPoll proto) {
        room.getRoomAction().clearQueue();
        EventDispatcher.post(new RoomEvents.ChairQueueClearEvent());
    }

    @Override
    public void broadcastAddChairQueue(RoomProtos2.UnsignedTypeMessage proto) {
        EventDispatcher.post(new RoomEvents.ChairQueueAddEvent(proto.type));
    }

    @Override
    public void broadcastChairButton(RoomProtos2.ChairButtonState proto) {
        // Game-open state feeds refreshState, but rank is not recomputed here; it changes at the
        // next refreshState call.
        room.getRoomInfo().setGameOpen(proto.isShowChairButton);
        EventDispatcher.post(new RoomEvents.ChairButtonChangeEvent());
    }

    @Override
    public void broadcastChairChangeCharm(RoomProtos2.PlayerCharm proto) {
        List<ChairBean> chairList = this.getChairList();

        Logger.debug("RoomService_ChairCtrlTag_chairLog", " BroadcastChairCharm change id: %d ", proto.id);
        // Id 0 sets the room owner's charm, stored as the room level. Ids 1 to size minus 1 set a
        // seat's charm only if that seat's player matches playerId; negative or too large ids are
        // ignored. Example: with 8 seats, id 8 is dropped.
        if (proto.id == 0) {
            Logger.info("RoomService_ChairCtrlTag_chairLog", " romm owner change chair charm");
            this.room.getRoomInfo().setLevel(proto.chairCharm);
            EventDispatcher.post(new RoomEvents.RoomOwnerCharmChangeEvent());
        } else if (proto.id > 0 && proto.id < chairList.size()) {
            ChairBean chair = chairList.get(proto.id);
            if (chair.getChair() != null && chair.getChair().player != null && chair.getChair().player.id == proto.playerId) {
                Logger.info("RoomService_ChairCtrlTag_chairLog", " change chair charm");
                chair.getChair().chairCharm = proto.chairCharm;
                EventDispatcher.post(new RoomEvents.ChairCharmChangeEvent(proto.id));
            }
        }
    }

    @Override
    public void broadcastChairAdminOpt(RoomProtos2.OperationInfo proto) {
        EventDispatcher.post(new RoomEvents.ChairAdminOptEvent(proto));
    }

    @Override
    public void clanChairLimit(RoomProtos2.ClanChairLimit proto) {
        EventDispatcher.post(new RoomEvents.ClanChairLimitEvent(proto.clanChairLimitStatus));
    }

    /**
     * 发送聊天消息
     *
     * @param str
     */
    private void sendChatMessage(String str) {
        // Builds a type 1 chat message from the current user with free flag 0, adds it to the
        // room's message queue and then posts it as received so it shows locally.
        TalkMessage talkMsg = new TalkMessage(room.getSelfMember().getCurrentUserId());
        talkMsg.setContent(str);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(0);
        talkMsg.setData(talkBean);
        talkMsg.setType(1);

        room.getMessageQueue().addMessage(talkMsg);
        EventDispatcher.post(new RoomEvents.TalkReceived(talkMsg));
    }
}
