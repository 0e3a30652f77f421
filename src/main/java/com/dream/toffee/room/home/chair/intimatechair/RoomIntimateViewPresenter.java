/*
 * Drives the intimate-chair part of a room screen: EventBus handlers on the main thread turn room,
 * chair, emoji, effect and config events into calls on the attached view. Most handlers act only
 * when getRoomType() is 21, and chair handlers act only on chair ids 0 and 1, the first two
 * entries of the session's seat list. State is not kept here; seats, setting images and room info
 * are read from the RoomContext service on each call. Almost every view call checks getView() for
 * null, so events that arrive while no view is attached are dropped.
 */
package com.dream.toffee.room.home.chair.intimatechair;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.room.plugin.emoji.EmojiManager;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.ResourceUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.effect.EffectModels;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData.EmojiBean;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import java.util.Arrays;
import java.util.List;

import app.proto2.GameMessages.AssetItem;
import app.proto2.RoomProtos;
import app.proto2.RoomProtos2.ImageEntry;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class RoomIntimateViewPresenter extends RoomPresenter<RoomIntimateViewContract> {
    @Override
    protected void showRoot() {
        // initData runs first so that the friend display, visibility and owner status are pushed
        // to the view before reloadChair redraws the chairs.
        initData();
        if (getView() != null) {
            getView().reloadChair();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingBack(RoomEvents.RoomSettingEvent event) {
        // The friend display is refreshed for every settings change whatever the room type;
        // visibility is refreshed only when the event asks for it, and room info only for room
        // type 21.
        showIntimateFriend(getRoomType());
        if (event.isNeedRefresh()) {
            updateIntimateVisibility(true);
        }
        if (getView() != null) {
            getView().updateChairState(event.getRoomSetting());
        }
        if (getRoomType() == 21) {
            requestRoomInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryRoomImageSuccess(RoomEvents.RoomImageQueryEvent event) {
        if (getView() != null) {
            // The list is re-read from the session rather than taken from the event, so the view
            // always shows what the session currently holds.
            getView().updateBgList(getRoomImageList());
        }
    }

    private List<ImageEntry> getRoomImageList() {
        return Arrays.asList(ServiceManager.getService(RoomContext.class).getRoomSession().getSettingInfo().getRoomImages());
    }

    /**
     * This overload shares a name with the image-query handler, but EventBus dispatches by
     * parameter type, so toast events land here only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryRoomImageSuccess(RoomEvents.RoomToastEvent event) {
        ToastUtils.showToast(event.getMessage());
    }

    /**
     * 有用户上麦or下麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairPlayerChangeEvent(RoomEvents.ChairPlayerChangeEvent event) {
        Logger.debug("RoomIntimateViewPresenter", "chairPlayerChangeEvent -- roomChair chairId:%d", Integer.valueOf(event.getChairId()));
        if (getView() != null && getRoomType() == 21) {
            // Only the first two chairs matter; visibility gets true only for chair 0, so a change
            // on chair 1 calls updateIntimateVisibility(false) and then pushes chair 1's state.
            if (event.getChairId() <= 1) {
                updateIntimateVisibility(event.getChairId() == 0);
                // getChairAt may return null, for example when the seat list is shorter than the
                // id, and then the chair state update is skipped.
                ChairBean chairBean = getChairAt(event.getChairId());
                if (getView() != null && chairBean != null) {
                    getView().updateChairState(chairBean.getChair());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRoomImageSuccess(RoomEvents.RoomImageChangeEvent event) {
        if (getView() != null) {
            getView().refreshBgList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairStatusChange(RoomEvents.ChairStatusEvent event) {
        if (getView() != null && getRoomType() == 21 && event.getChairId() <= 1) {
            updateIntimateVisibility(event.getChairId() == 0);
        }
    }

    /**
     * 禁麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanSpeakEvent(RoomEvents.BanSpeakEvent event) {
        if (getRoomType() == 21) {
            // Only ban events of type 1 are handled; the toast goes only to the user whose id is
            // the target, while the visibility refresh with false runs for every such event.
            if (event.getType() == 1) {
                RoomProtos.BanSpeakInfo roomBanSpeakInfo = event.getBanSpeakInfo();
                long playerId = roomBanSpeakInfo.targetId;
                boolean isBan = roomBanSpeakInfo.chairBanSpeak;
                Logger.info("RoomIntimateViewPresenter", "更新禁麦状态  updateMicStatus  playerId = " + playerId + ", chairBanSpeak = " + isBan);
                if (isSelf(playerId)) {
                    if (isBan) {
                        ToastUtils.showToast(ResourceUtils.getString(R.string.baned_mic_limit_of_u));
                    } else {
                        ToastUtils.showToast(ResourceUtils.getString(R.string.relieve_mic_limit));
                    }
                }
                if (getView() != null) {
                    updateIntimateVisibility(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairSoundEvent(RoomEvents.ChairSoundEvent event) {
        if (getRoomType() == 21 && getView() != null) {
            RoomProtos.Chair chair = event.getChair();
            // Sound changes on chairs with ids above 1 are ignored, since this view draws only the
            // first two chairs.
            if (chair.id <= 1) {
                getView().updateChairState(chair);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairAccompanyChangeEvent(RoomEvents.ChairAccompanyEvent event) {
        if (getRoomType() == 21) {
            int id = event.getChairId();
            if (getView() != null && id <= 1) {
                // Same rule as chair status changes: true for chair 0 and false for chair 1.
                updateIntimateVisibility(id == 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNameChange(RoomEvents.UserNameChangeEvent event) {
        if (getRoomType() == 21) {
            int id = event.getChairId();
            if (getView() != null && id <= 1) {
                updateIntimateVisibility(id == 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojiShowEvent(RoomEvents.EmojiShowEvent event) {
        if (getRoomType() == 21) {
            showEmoji(event.getEmojiData());
        }
    }

    // Format: emojiId#playerId[#count]
    private void showEmoji(String url) {
        // Splits "emojiId#playerId[#count]"; num stays -1 when there is no count, so "12#34567"
        // gives num -1 and "12#34567#3" gives num 3. A malformed string throws
        // NumberFormatException or ArrayIndexOutOfBoundsException, and neither is caught here.
        String[] urls = url.split("#");
        int targetId = Integer.parseInt(urls[0]);
        long senderId = Long.parseLong(urls[1]);
        int num = -1;
        if (urls.length > 2) {
            num = Integer.parseInt(urls[2]);
        }
        EmojiBean emoji = EmojiManager.getInstance().getEmojiById(targetId);
        if (emoji != null) {
            // The animation is placed on the sender's chair, found by player id, not on the emoji
            // target.
            int position = getChairIndex(senderId);
            if (getView() != null) {
                getView().playEmojiAnimation(emoji, num, position);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAnimalEmojiEvent(RoomEvents.AnimalEmojiEvent event) {
        if (getRoomType() == 21) {
            long senderId = event.getPlayerId();
            int nums = event.getCount();

            // Rebuilding the "#"-joined string sends animal emoji through the same parsing path;
            // the count is always appended, so num becomes the event count.
            showEmoji(event.getEmojiId() + "#" + senderId + "#" + nums);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateUpdateEvent(RoomEvents.IntimateUpdateEvent event) {
        if (getRoomType() == 21) {
            updateIntimateVisibility(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePlayerEffect(EffectModels.PlayerEffects event) {
        if (getRoomType() == 21) {
            Logger.debug("RoomIntimateItemView", "setbg changePlayerEffect-");
            // A null event or null effect list ends the handler, and an empty list is skipped
            // further down, so only non-empty effect lists reach the view.
            if ((event == null) || (event.getEffects() == null)) {
                return;
            }
            if (getView() == null) {
                return;
            }
            if (event.getEffects().size() > 0) {
                long userId = event.getPlayerId().longValue();
                int position = getChairIndex(userId);
                // Effects are applied only when the player sits at index 0 or 1.
                if (position <= 1) {
                    getView().updatePlayerEffect(position, event.getEffects());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateHeartConfig(RoomEvents.IntimateHeartConfigEvent event) {
        if (getRoomType() == 21) {
            Logger.debug("RoomIntimateItemView", "setbg changePlayerEffect-");
            // Configs flagged as hidden are ignored, so the heartbeat display keeps its last
            // values.
            if ((event == null) || (!event.isShow())) {
                return;
            }
            if (getView() != null) {
                getView().updateHeartbeat(event.getHeartLevel(), event.getHeartValue());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemConfigUpdate(AppHolders.RankInfoHolder event) {
        Logger.info("RoomIntimateViewPresenter", "onSystemConfigUpdate");

        if (event == null) {
            return;
        }
        if (event.getRankInfo() == null) {
            return;
        }
        // Only rank info of type 6 triggers a room-info refresh; all other types are ignored.
        if (event.getRankInfo().type == 6) {
            requestRoomInfo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOwnerOnlineEvent(RoomEvents.RoomOwnerOnlineEvent event) {
        refreshOwnerStatus();
    }

    private void refreshOwnerStatus() {
        setOwnerStatus(isOwnerOnline());
    }

    public void setOwnerStatus(boolean enable) {
        // Owner status is shown only in room type 21, so refreshOwnerStatus does nothing
        // elsewhere.
        if (getRoomType() != 21) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().setOwnerStatus(enable);
    }

    public boolean isOwnerOnline() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().isOwnerOnline();
    }

    private void initData() {
        // Order: friend display, intimate visibility with true, owner status, and finally a
        // room-info refresh request.
        showIntimateFriend(getRoomType());
        updateIntimateVisibility(true);
        refreshOwnerStatus();
        requestRoomInfo();

    }

    public void requestRoomInfo() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().onRefresh();
    }

    public void updateIntimateVisibility(boolean needShow) {
        // The helper receives this presenter and the view, and the cast requires that the attached
        // view is a RoomIntimateView.
        roomTypeHelper.updateIntimateChair(needShow, (RoomIntimateView) getView(), this);
    }

    public ChairBean getFirstChair() {
        List<ChairBean> chairs = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeats();
        // Returns null when there are no seats, so callers must check the result.
        if (chairs.size() > 0) {
            return chairs.get(0);
        } else {
            return null;
        }
    }

    public void setIntimateVisibility(int visibility) {
        if (getView() != null) {
            getView().setIntimateViewVisibility(visibility);
        }
    }

    public void showName(String name) {
        if (getView() != null) {
            getView().setNameText(name);
        }
    }

    public void showFirstChairName() {
        // Expects at least one seat with a seated player, whose id is passed to
        // postEnterRoomEvent.
        ChairBean chair = getFirstChair();
        long uid = chair.getChair().player.id;
        postEnterRoomEvent(uid);
    }

    /**
     * Decides what a tap on the second chair does. Managers get sound handling for an occupied
     * chair or the admin menu for an empty one. Logged-in users get a get-off dialog for their own
     * seat, sound handling for someone else's, and for an empty chair the admin menu, the admin
     * dialog or a seat invite depending on chair status and their own mute state. Users who are
     * not logged in are sent to login.
     */
    public void refreshChairState() {
        ChairBean bean = getSecondChair();
        if (bean == null || bean.getChair() == null) {
            return;
        }
        RoomProtos.MemberInfo info = bean.getChair().player;
        if (isManager()) {
            if (info != null) {
                updateSoundStatus(bean.getChair());
            } else {
                // The second argument flips chair status: a chair with status 1 gives
                // showChairAdminMenu(1, 0), and any other status gives showChairAdminMenu(1, 1).
                showChairAdminMenu(1, bean.getChair().status == 1 ? 0 : 1);
            }
        } else {
            if (isLoggedIn()) {
                if (info != null) {
                    //有人
                    if (isSelf(info.id)) {
                        if (getView() != null) {
                            getView().showGetOffDialog(1, info.id);
                        }
                    } else {
                        updateSoundStatus(bean.getChair());
                    }
                } else {
                    //没人
                    if (bean.getChair().status == 1) {
                        // An empty chair with status 1 opens the menu only for a muted user;
                        // others get no action.
                        if (isSelfMuted()) {
                            showChairAdminMenu(1, 0);
                        }
                    } else {
                        if (isSelfMuted()) {
                            if (getView() != null) {
                                getView().showChairAdminDialog(1);
                            }
                        } else {
                            // An unmuted user who taps an empty chair whose status is not 1 is
                            // invited to seat 1.
                            inviteToSeat(1, getUserId());
                        }
                    }
                }
            } else {
                navigateToLogin();
            }
        }
    }

    public boolean hasIntimateFriend() {
        // True when the service returns any friend for the room's gift count.
        return ServiceManager.getService(IntimateService.class).getIntimateFriend(getRoomGiftCount()) != null;
    }

    public void requestLeaveChair(final long otherUid) {
        // The chair index is looked up from the uid, so the caller passes only the player id.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().leaveChair(otherUid, getChairIndex(otherUid));
    }

    public void showIntimateName(String intimateName) {
        if (getView() != null) {
            getView().setIntimateNameText(intimateName);
        }
    }

    public void unbindChairPlayer() {
        ChairBean chairBean = getSecondChair();
        RoomProtos.Chair chair = chairBean.getChair();
        if (chair != null) {
            if (chair.player != null) {
                // Only a real player id (greater than 0) triggers a leave request, and that
                // request targets the second chair's occupant.
                if (chair.player.id > 0) {
                    ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().leaveChair(chair.player.id, getChairIndex(chair.player.id));
                }
            }
        }
    }

    public ChairBean getSecondChair() {
        List<ChairBean> chairs = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeats();
        // Returns null unless at least two seats exist.
        if (chairs.size() > 1) {
            return chairs.get(1);
        } else {
            return null;
        }
    }

    public void clearRoomImages() {
        // An empty array, not null, is stored so that getRoomImageList then returns an empty list.
        ServiceManager.getService(RoomContext.class).getRoomSession().getSettingInfo().setRoomImages(new ImageEntry[0]);
    }

    public void showIntimateImages(List<AssetItem> assetItems, boolean playOnce) {
        if (getView() != null) {
            // The first argument, true, turns the chair effect on with the given assets.
            getView().updateChairEffect(true, assetItems, playOnce);
        }
    }

    public void refreshView() {
        if (getView() != null) {
            getView().resetHeaders();
        }
    }
}
