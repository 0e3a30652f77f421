/*
 * Presents the user chairs of a voice room. Main-thread EventBus handlers turn room, chair, emoji,
 * effect, dare and mate-choice events into calls on the ChairsViewCallback view. Public methods
 * turn chair taps and menu choices into requests sent through the RoomContext service.
 * Room-type-specific binding and emoji placement are delegated to the roomTypeHelper field, which
 * RoomPatternFactory builds from the room type; it must be built (by showRoot or
 * showIntimateFriend) before initChairs, onChairClick, bindChairItem or the emoji handlers use it.
 * Mate-choice state is never held here: each getter reads it fresh from the room session, and
 * every view call first checks getView for null.
 */
package com.dream.toffee.room.home.chair.userchair;

import android.view.View;

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.room.home.pattern.RoomPatternFactory;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.ResUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.effect.EffectModels;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.util.List;

import app.proto2.RoomProtos;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getView, getRoomType, getChairIndex, isSelf, getUserId and roomTypeHelper are inherited, not
 * declared here; the generic argument fixes the view type to ChairsViewCallback.
 */
public class UserChairPresenter extends RoomPresenter<ChairsViewCallback> {

    /**
     * The pattern is built and chairs are bound before the view hears about the room entry, so the
     * view's first notifyChairsChanged sees chairs bound by the current pattern.
     */
    @Override
    protected void showRoot() {
        initPattern();
        if (getView() != null) {
            getView().onEnterRoomSuccess();
            getView().notifyChairsChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingBack(RoomEvents.RoomSettingBack event) {
        // The helper is rebuilt on every settings change, but chairs are rebound only when the
        // room type changed; otherwise only the helper object is replaced.
        showIntimateFriend(getRoomType());
        if (event.isRoomTypeChanged()) {
            initChairs();
        }
        if (getView() != null) {
            getView().updateRoomSetting(event.getSettings());
            getView().notifyChairsChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomOnOffChangeEvent(RoomEvents.RoomOnOffChange event) {
        if (getView() == null) {
            return;
        }
        int chairId = event.getChairId();
        // Only chairs 1 and 2 trigger a full chair refresh; on/off changes for any other chair id
        // are ignored here.
        if (chairId == 1 || chairId == 2) {
            getView().notifyChairsChanged();
        }
    }


    /*************
     * 麦位关联事件
     ******************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairPlayerChangeEvent(RoomEvents.ChairPlayerChange event) {
        Logger.logFormat("RoomChairViewPresent_chairEvent", "chairPlayerChangeEvent -- roomChair chairId:%d", event.getChairId());
        // Room type 21 skips the chair and charm refresh, but the dating state below is still
        // recomputed for every room type.
        if (getView() != null && getRoomType() != 21) {
            getView().refreshChair(event.getChairId(), true);
            getView().refreshChairCharm(event.getChairId());
        }
        updateDatingState();
    }

    private void updateDatingState() {
        // Room type 60 updates the dating controls and any other type hides them, so a chair
        // change in a non-60 room clears leftover dating UI.
        if (getRoomType() == 60) {
            updateDatingViews();
        } else {
            hideDatingViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forcedOnMicDialogEvent(RoomEvents.ForcedOnMicDialog event) {
        if (getView() != null) {
            getView().showKickedNotice(event.getChairId(), event.getOperatorId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairMoveChangeEvent(RoomEvents.ChairMoveChange event) {
        if (getView() != null) {
            // The source chair is refreshed with false and the destination with true, the same
            // flag chairPlayerChangeEvent passes for a chair that gained a player.
            getView().refreshChair(event.getFromChairId(), false);
            getView().refreshChair(event.getToChairId(), true);
            getView().refreshChairCharm(event.getFromChairId());
            getView().refreshChairCharm(event.getToChairId());
        }
        // Runs even without a view; updateDatingViews and hideDatingViews do their own null check.
        updateDatingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairCharmChangeEvent(RoomEvents.ChairCharmChange event) {
        if (getView() != null) {
            getView().refreshChairCharm(event.getChairId());
        }
    }

    //禁麦麦位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanSpeakEvent(RoomEvents.UserBanSpeak event) {
        // Room type 21 ignores the event entirely. Otherwise a toast, shown only when the banned
        // target is the current user, says whether the ban was set or lifted, and the chair row is
        // refreshed for any target.
        if (getRoomType() != 21) {
            RoomProtos.BanSpeakInfo banSpeakInfo = event.getBanSpeakInfo();
            long playerId = banSpeakInfo.targetId;
            boolean chairBanSpeak = banSpeakInfo.chairBanSpeak;
            Logger.logWithTag("RoomChairViewPresent_chairEvent", "更新禁麦状态  updateMicStatus  playerId = " + playerId + ", chairBanSpeak = " + chairBanSpeak);
            if (isSelf(playerId)) {
                if (chairBanSpeak) {
                    ToastUtils.showToast(ResUtils.getString(R.string.baned_mic_limit_of_u));
                } else {
                    ToastUtils.showToast(ResUtils.getString(R.string.relieve_mic_limit));
                }
            }
            if (getView() != null) {
                getView().refreshChair(event.getChairId(), false);
            }
        }
    }

    //禁麦麦位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanSpeakEvent(RoomEvents.ChairUpdate event) {
        // ChairUpdate is also received by chairBanSpeakChange, so one posted ChairUpdate runs both
        // handlers: this one toasts and refreshes the row, the other updates chair sound.
        Logger.logWithTag("RoomChairViewPresent_chairEvent", "更新座位禁麦状态  updateMicStatus  chairId = " + event.getChair().id);

        if (getRoomType() != 21) {
            //禁言麦位
            if (event.getChair().player != null && isSelf(event.getChair().player.id)) {
                // Status 1 shows the room_chair_speak_ban string; any other status shows the unban
                // string.
                if (event.getChair().status
                        == 1) {
                    ToastUtils.showToast(ResUtils.getString(R.string.room_chair_speak_ban));
                } else {
                    ToastUtils.showToast(ResUtils.getString(R.string.room_chair_speak_unban));
                }
            }
            if (getView() != null) {
                getView().refreshChair(event.getChair().id, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairStatusChange(RoomEvents.ChairStatusChange event) {
        if (getView() != null && getRoomType() != 21) {
            getView().refreshChair(event.getChairId(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairSoundEvent(RoomEvents.ChairSoundChange event) {
        if (getRoomType() == 21)
            return;

        if (getView() != null) {
            RoomProtos.Chair chair = event.getChair();
            // Chair id 0 and room type 20 get no sound update; room type 21 has already returned
            // above.
            if (chair.id != 0 && getRoomType() != 20) {
                getView().updateChairSound(chair);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairBanSpeakChange(RoomEvents.ChairUpdate event) {
        // The log labels the chair id as targetId and the audio field as banSpeak; the values are
        // only logged.
        Logger.logFormat("RoomService_ChairCtrlTag_chairLog", " chairBanSpeakChange broadcast targetId: %d banSpeak: %b", event.getChair().id, event.getChair().audio);
        if (getRoomType() == 21)
            return;

        if (getView() != null) {
            RoomProtos.Chair chair = event.getChair();
            if (chair.id != 0 && getRoomType() != 20) {
                getView().updateChairSound(chair);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairAccompanyChangeEvent(RoomEvents.ChairAccompanyChange event) {
        if (getRoomType() == 21)
            return;
        // Only positive chair ids are refreshed, so an id of 0 or below does nothing.
        if (getView() != null && event.getChairId() > 0) {
            getView().refreshChair(event.getChairId(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNameChange(RoomEvents.UserNameChange event) {
        if (getRoomType() == 21)
            return;
        if (getView() != null && event.getChairId() > 0) {
            getView().refreshChair(event.getChairId(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForcedDownChairEvent(RoomEvents.ForcedDownChair event) {
        // Shown regardless of room type or view, since it needs only the toast utility.
        ToastUtils.showToast(ResUtils.getString(R.string.remove_mic_by_owner));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSitChairFailEvent(RoomEvents.SitChairFail event) {
        ToastUtils.showToast(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojiShowEvent(RoomEvents.EmojiShow event) {
        // This presenter is passed so the pattern can call back into it.
        roomTypeHelper.applyEmojiToChair(event.getEmojiInfo(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAnimalEmojiEvent(RoomEvents.AnimalEmojiShow event) {
        long toChairId = event.getToChairId();
        int animalType = event.getAnimalType();
        // Animal emoji are packed into one string as from#to#type; from chair 2 to chair 5 with
        // type 3 gives "2#5#3", fed to the same applyEmojiToChair entry used for normal emoji.
        roomTypeHelper.applyEmojiToChair(event.getFromChairId() + "#" + toChairId + "#" + animalType, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceStartSuccessEvent(RoomEvents.MateChoiceStartSuccess event) {
        // The flag is written to the shared session before the view changes, so isDateChoosing
        // reads true from then on, in updateDatingViews and startOrPublishDateChoice.
        setDateChoosing(true);
        if (getView() != null) {
            getView().showDatePublishResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceStartFailEvent(RoomEvents.MateChoiceStartFail event) {
        ToastUtils.showToast(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceStartEvent(RoomEvents.MateChoiceStart event) {
        // Runs only while isMicLocked is true; otherwise the event has no effect.
        if (isMicLocked()) {
            setHeadImageUrl("现在可以选择自己的心动对象啦~");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateThreeSecondsCountEvent(RoomEvents.ThreeSecondsCount event) {
        if (getView() != null) {
            getView().showCountdown(event.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateThreeSecondsCountFinishedEvent(RoomEvents.ThreeSecondsCountFinished event) {
        if (getView() != null) {
            getView().hideCountdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateCountTickEvent(RoomEvents.CountTick event) {
        if (getView() != null) {
            getView().showDatingCountdown(event.getTick());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceNumEvent(RoomEvents.MateChoiceNum event) {
        if (getView() != null) {
            // The event's own fields are not read; the count comes from the session's mate choice
            // info.
            getView().setPollStep(getDateChoiceCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateClearChooseEvent(RoomEvents.MateClearChoose event) {
        // Clearing choices redraws the whole seat list, which showChairs skips for room type 20.
        showChairs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceResultEvent(RoomEvents.MateChoiceResult event) {
        if (getView() != null) {
            getView().resetDating();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceMatchEvent(RoomEvents.MateChoiceMatch event) {
        RoomProtos.MatchDetail matchDetail = event.getMatchDetail();
        int goldStream = matchDetail.goldStream;
        Logger.log(" 互选   100145 匹配成功返回--goldStream: " + goldStream);
        // The result is shown only for a match in this room with goldStream of at least 1000; 999
        // is only logged, and a match for another room id is ignored.
        if (matchDetail.roomId == getRoomClanId() && goldStream >= 1000) {
            if (getView() != null) {
                //有流水显示结果
                getView().onPollResult(matchDetail);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceGoldstreamEvent(RoomEvents.MateChoiceGoldstream event) {
        showChairs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateUpdateEvent(RoomEvents.IntimateUpdate event) {
        // Chair reset is left to the pattern, which gets this presenter to work on.
        roomTypeHelper.resetUserChair(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePlayerEffect(EffectModels.PlayerEffects player) {

        // Events with no player or no effects list are dropped before the view is touched.
        if (player != null && player.getEffects() != null) {
            if (getView() != null) {
                // The chair index is shifted down by one to get the view position: index 3 gives
                // position 2, while -1, the value sitChair treats as not seated, gives -2.
                int pos = getChairIndex(player.getPlayerId()) - 1;
                getView().updateChairEffect(player.getPlayerId(), player.getEffects(), pos);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void assitModeChange(RoomEvents.AssistModeChange assitModeChange) {
        if (getView() != null) {
            // Same shift as in changePlayerEffect, but for the current user's own chair.
            int pos = getChairIndex(getUserId()) - 1;
            getView().updateAssistMode(assitModeChange.getMode(), pos);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicGameEvent(RoomEvents.MicGame event) {
        if (getView() != null) {
            getView().showMicGame(event.getGameInfo());
        }
    }

    public int[] getDareMicChairIds() {
        // Reads the chair ids from the dare plugin's current question state on each call; nothing
        // is cached.
        return ServiceManager.getService(RoomPluginsHost.class).getDareMgr().getQuestionState().getChairs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDareMicCurrent(QuestionEvents.ChairCorrect event) {
        if (getView() != null) {
            getView().showDareGameMark(event.getChairId(), event.getCorrect());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void presidentChange(RoomEvents.PresidentChange event) {
        if (getView() != null) {
            getView().refreshChair(event.getChairId(), false);
        }
    }

    private void setDateChoosing(boolean dateChoosing) {
        // The flag is stored in the room session, not this presenter, so it outlives the presenter
        // and is what isDateChoosing reads.
        ServiceManager.getService(RoomContext.class).getRoomSession().getMateChoiceInfo().setChoosing(dateChoosing);
    }

    private void initPattern() {
        // Order matters: the helper is replaced first so initChairs binds with the pattern for the
        // current room type.
        showIntimateFriend(getRoomType());
        initChairs();
    }

    @Override
    public void showIntimateFriend(int roomType) {
        // Only rebuilds roomTypeHelper for the given room type; callers that need chairs rebound
        // must call initChairs afterwards.
        roomTypeHelper = RoomPatternFactory.create(roomType);
    }


    public void initChairs() {
        roomTypeHelper.bindUserChair(this);
    }

    public void showChairs() {
        // Room type 20 never shows the list from here; otherwise the player grid is made visible
        // and filled with the seats excluding the host.
        if (getView() != null && getRoomType() != 20) {
            setPlayersVisible(true);
            getView().updateChairs(getSeatsWithoutHost());
        }
    }

    public void updateDatingViews() {
        if (getView() != null) {
            // While the mic is locked, the chair list entry at index 1 decides the layout: its own
            // player gets a clickable start icon, and others get no icon plus the container and
            // count only while choosing. When unlocked, all four controls are hidden.
            if (isMicLocked()) {
                // get(1) needs at least two entries in getChairList; a null player falls into the
                // else branch as if it were another user.
                RoomProtos.MemberInfo playerInfo = getChairList().get(1).getChair().player;
                if (playerInfo != null && isSelf(playerInfo.id)) {
                    getView().setDatingStartIconVisibility(View.VISIBLE);
                    getView().setDatingStartIconClickble(true);
                    if (isDateChoosing()) {
                        // The icon image follows the choosing flag: the publish-result drawable
                        // while choosing, the start-select drawable before.
                        getView().setDatingStartIconBackground(R.drawable.date_publish_result);
                    } else {
                        getView().setDatingStartIconBackground(R.drawable.date_startselect_icon);
                    }
                } else {
                    getView().setDatingStartIconVisibility(View.GONE);
                    getView().setDatingStartIconClickble(false);
                    if (isDateChoosing()) {
                        getView().setDatingContainerVisibility(View.VISIBLE);
                        getView().setTvDatingCountVisibility(View.VISIBLE);
                    } else {
                        getView().setDatingContainerVisibility(View.GONE);
                        getView().setTvDatingCountVisibility(View.GONE);
                    }
                }
            } else {
                getView().setDatingContainerVisibility(View.GONE);
                getView().setTvDatingCountVisibility(View.GONE);
                getView().setDatingStartIconVisibility(View.GONE);
                getView().setDatingStartIconClickble(false);
            }
        }
    }


    public void onChairClick(int position) {
        // Which menu or action a tap leads to is decided by the pattern for this room type.
        roomTypeHelper.bindUserChairAt(this, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakOnOffEvent(RoomEvents.SpeakOnOff event) {
        if (event.getPlayerId() == getRoomGiftCount())
            return;
        refreshPlayer(event.getPlayerId(), event.isUpChair());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void limitSitChairEvent(RoomEvents.LimitSitChair event) {
        if (getView() != null) {
            // The limit value is passed through unchanged for the view to apply.
            getView().setSitChairLimit(event.getLimit());
        }
    }

    private void refreshPlayer(long playerId, boolean isUpChair) {
        if (getView() != null) {
            // The whole seat list without the host is pushed, rather than one chair.
            getView().updateChairsIfVisible(getSeatsWithoutHost());
        }
    }

    public long getDateStartTime() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getMateChoiceInfo().getStartTime();
    }

    //互选次数
    public int getDateChoiceCount() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getMateChoiceInfo().getChoiceNum();
    }

    /**
     * Read from the room action each call, so the list reflects the session's current seating.
     */
    public List<ChairBean> getSeatsWithoutHost() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeatsWithoutHost();
    }

    public void hideDatingViews() {
        if (getView() != null) {
            getView().setDatingStartIconVisibility(View.GONE);
            getView().setDatingStartIconClickble(false);
            getView().setDatingContainerVisibility(View.GONE);
            getView().setTvDatingCountVisibility(View.GONE);
        }
    }

    public void setPlayersVisible(boolean isShow) {
        if (getView() != null) {
            getView().setGvPlayersVisibility(isShow);
        }
    }


    public void showChairUserMenu(int chairId, long targetId) {
        if (getView() != null) {
            getView().showChairUserMenu(chairId, targetId);
        }
    }

    /** A tap on user chair chairIndex (0-based): the room's pattern picks the menu or action. */
    public void showChairMenu(int chairIndex) {
        roomTypeHelper.bindUserChairAt(this, chairIndex);
    }

    public void showChairMenu(boolean self, int chairId, int roomtype) {
        if (getView() != null) {
            getView().showChairMenu(self, chairId, roomtype);
        }
    }

    public void sitChair(int chairId) {
        // While the dragon ball is showing, seating and moving are both refused with a toast.
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getDragonBallInfo().isShowing()) {
            ToastUtils.showToast("龙珠正在展示...");
            return;
        }
        // -1 means the user is not on a chair yet, otherwise move from the current chair
        int position = getChairIndex(getUserId());
        // A seated user moves from the current index to chairId: index 2 tapping chair 4 sends
        // moveChair(2, 4); an unseated user sends sitChair with its own id.
        if (position == -1) {
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().sitChair(getUserId(), chairId);
        } else {
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().moveChair(position, chairId);
        }
    }

    public void bindChairItem(RoomChairItemView chairItemView, ChairBean chairBean, int selfChairId) {
        // Item binding is delegated so each room pattern can draw chairs its own way.
        roomTypeHelper.bindChairItem(chairItemView, chairBean, selfChairId);
    }

    public void showEmojiAnimation(EmojiConfigData.EmojiBean emoji, int fromChairId, int toChairid) {
        if (getView() != null) {
            getView().playEmoji(emoji, fromChairId, toChairid);
        }
    }


    //发起互选
    public void startOrPublishDateChoice() {
        // Only room type 60 can start or publish a mate choice; other types return silently.
        if (getRoomType() != 60) {
            return;
        }
        if (!isDateChoosing()) {
            Logger.log(" 互选  开始互选---sendStartDateChoice");
            sendStartDateChoice();
        } else {
            //互选中
            if (getDateCountdown() > 80) {
                ToastUtils.showToast("互选10s后才能公布结果");
            } else {
                Logger.log(" 互选  公布结果---0x100144");
                publishDateResult();
            }
        }
    }

    //公布结果
    private void publishDateResult() {
        // Only sends the request; the view changes when MateChoiceResult or MateChoiceMatch events
        // arrive.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getUserCallback().requestMateChoiceResult();
    }

    //发起互选
    private void sendStartDateChoice() {
        // Success and failure come back as MateChoiceStartSuccess and MateChoiceStartFail events,
        // handled above.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getUserCallback().startMateChoice();
    }

    public boolean isDateChoosing() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getMateChoiceInfo().isChoosing();
    }

    public long getDateCountdown() {
        // Read fresh on each call, so startOrPublishDateChoice compares against the session's
        // current value.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getMateChoiceInfo().getCountdownSeconds();
    }

    /** The player picked in the running mate choice, -1 for none. */
    public long getDateId() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getMateChoiceInfo().getSelectedPlayerId();
    }

    public List<ChairBean> getDateChairList() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getMateChoiceInfo().getChairs();
    }

    public void chooseDateTarget(long targetId) {
        // The target is a player id, not a chair id.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getUserCallback().mateChoiceChair(targetId);
    }

    /** Accepting a forced seat: the chair's speak ban is lifted. */
    public void resetChairMic(long userId) {
        // muteChair receives false with the user id, not a chair id.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().muteChair(false, userId);
    }

    public void inviteToChair(int chairId, long targetId) {
        // Uses the same controller sitChair as self-seating, but with another player's id.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().sitChair(targetId, chairId);
    }

    public void downChair(long targetId) {
        // The chair index is looked up at call time from the target's id and sent along with it.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().leaveChair(targetId, getChairIndex(targetId));
    }

    public void showChairLockMenu(boolean isSit, int chairId) {
        if (getView() != null) {
            getView().showChairLockMenu(isSit, chairId);
        }
    }

    public void lockAllChairs() {
        // true locks every chair; unlockAllChairs sends false to open them.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().lockOrOpenAllChair(true);
    }

    public void unlockAllChairs() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().lockOrOpenAllChair(false);
    }

}
