/*
 * Presents the room owner's chair. Each getter reads the live room session from RoomContext
 * through ServiceManager, so this class caches nothing about the room. EventBus handlers run on
 * the main thread and mostly pass the chair back to the inherited roomTypeHelper, with this
 * presenter as the argument. showRoot, bindOwner and the room-setting event all go through
 * refreshOwnerChair. Every view call is skipped when getView() returns null, so events that arrive
 * while no view is attached are dropped rather than queued.
 */
package com.dream.toffee.room.home.chair.ownerchair;

import android.view.View;
import android.widget.FrameLayout;

import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents;
import com.dream.toffee.room.common.RoomPresenter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.effect.EffectModels;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends RoomPresenter, which supplies getView(), roomTypeHelper, showIntimateFriend,
 * getChairIndex and getUserId; getRoomClanId and getRoomType are overridden here to read the
 * session.
 */
public class OwnerChairPresenter extends RoomPresenter<RoomOwnerMvpView> {
    @Override
    protected void showRoot() {
        // Chair and online state are refreshed before the root is shown, so the view appears
        // already filled with the current greeting, charm and online flag.
        refreshOwnerChair();
        refreshOwnerOnline();
        if (getView() != null) {
            getView().showRoot();
        }
    }

    /** Shows the owner's chair once the room has an owner. */
    public void bindOwner(long ownerId) {
        // An id of 0 or below leaves the chair untouched; unlike showRoot, this path does not
        // refresh the online flag.
        if (ownerId > 0) {
            refreshOwnerChair();
        }
    }

    private void refreshOwnerChair() {
        // Order of steps: the intimate-friend flag is set from the room type first, then the
        // helper rebinds the chair, then the greeting is taken from the room notice and the charm
        // view is redrawn.
        showIntimateFriend(getRoomType());
        roomTypeHelper.bindOwnerChairState(this);
        if (getView() != null) {
            getView().setGreeting(getGreeting());
            getView().updateCharmView();
        }
    }

    public boolean isOwnerOnline(){
        // Read from the session on every call, so the answer follows the latest room base info
        // rather than a value captured earlier.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().isOwnerOnline();
    }

    private void refreshOwnerOnline(){
        // The helper receives the current online flag each time, both from showRoot and on every
        // RoomOwnerOnlineEvent.
        roomTypeHelper.onOwnerChairToggled(this,isOwnerOnline());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairPlayerChangeEvent(RoomEvents.ChairPlayerChangeEvent event) {
        Logger.debug("RoomService_ChairCtrlTag_chairLog", "chairPlayerChangeEvent --roomOwner chairId:%d", Integer.valueOf(event.getChairId()));
        // Only chair id 1 in room type 20 rebinds the owner chair; changes on other chairs or in
        // other room types are logged and then ignored.
        if (event.getChairId() == 1 && getRoomType() == 20) {
            this.roomTypeHelper.bindOwnerChairState(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingBack(RoomEvents.RoomSettingBackEvent event) {
        refreshOwnerChair();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakOnOffEvent(RoomEvents.SpeakOnOffEvent event){
        // Only states 0 and 1 rebind the chair and any other state is ignored; unlike the
        // chair-status and ban events, this check applies in every room type.
        if (event.getState() == 0 || event.getState() == 1) {
            this.roomTypeHelper.bindOwnerChairState(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojiShowEvent(RoomEvents.EmojiShowEvent event) {
        // Emoji, animal emoji and chair sound events all reach the helper through the same
        // applyEmojiToOwner call with a single string.
        this.roomTypeHelper.applyEmojiToOwner(event.getEmoji(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAnimalEmojiEvent(RoomEvents.AnimalEmojiEvent event){
        long aninalUid = event.getAnimalUid();
        int animalType = event.getAnimalType();
        // The three values are joined with '#', so an emoji named wave for uid 1001 and type 2
        // becomes wave#1001#2; the helper receives only this combined string.
        this.roomTypeHelper.applyEmojiToOwner(event.getEmojiName() + "#" + aninalUid + "#" + animalType, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairStatusChange(RoomEvents.ChairStatusEvent event){
        // Rebinds only for state 1 in room type 20; state 0 and other room types leave the chair
        // as it is.
        if (event.getState() == 1 && getRoomType() == 20) {
            this.roomTypeHelper.bindOwnerChairState(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairSoundEvent(RoomEvents.ChairSoundEvent event){
        this.roomTypeHelper.applyEmojiToOwner(event.getSound(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOwnerOnlineEvent(RoomEvents.RoomOwnerOnlineEvent event){
        refreshOwnerOnline();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBanSpeakEvent(RoomEvents.BanSpeakEvent event){
        // Both conditions must hold, a state of 0 or 1 and room type 20; for example, state 1 in
        // room type 5 does nothing.
        if ((event.getState() == 0 || event.getState() == 1) && getRoomType() == 20) {
            this.roomTypeHelper.bindOwnerChairState(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateUpdateEvent(RoomEvents.IntimateUpdateEvent event){
        // Any intimate update rebinds the chair, with no state or room type check.
        this.roomTypeHelper.bindOwnerChairState(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePlayerEffect(EffectModels.PlayerEffects playerEffects){
        // The event, its effect list and the view must all be present; otherwise the update is
        // skipped.
        if (playerEffects != null
                && playerEffects.getEffects() != null
                && getView() != null) {
            Logger.info("effect_event", "changePlayerEffect is owner update effect--");
            // findEffectByType returns null when no asset maps to a type-3 effect, and that null
            // is passed on to the helper as is.
            this.roomTypeHelper.applyUserEffect(this, playerEffects.getPlayerId().longValue(), findEffectByType(playerEffects.getEffects()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNameChange(RoomEvents.UserNameChangeEvent event){
        if (event.getState() == 0 || event.getState() == 1) {
            this.roomTypeHelper.bindOwnerChairState(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairAccompanyChangeEvent(RoomEvents.ChairAccompanyChangeEvent event){
        if (event.getState() == 0 || event.getState() == 1) {
            this.roomTypeHelper.bindOwnerChairState(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void assitModeChange(RoomEvents.AssitModeChangeEvent assitModeChangeEvent) {
        // This runs only when the role for the current user is 0.
        if (getView() != null && getChairIndex(getUserId()) == 0) {
            // The tag is shown only when the current user sits at chair index 0. Enabled maps to
            // VISIBLE and disabled to GONE, which also frees the tag's layout space.
            getView().setTagVisibility(assitModeChangeEvent.isEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomOwnerChairCharmChangeEvent(RoomEvents.RoomOwnerCharmChangeEvent roomOwnerCharmChangeEvent) {
        if (getView() != null) {
            getView().updateCharmView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomOnOffChangeEvent(RoomEvents.RoomOnOffChangeEvent event){//房间开关
        // Only state 1 redraws the charm view; state 0 and other values leave it unchanged.
        if (getView() != null && event.getState() == 1) {
            getView().updateCharmView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicGameEvent(RoomEvents.MicGameEvent event){
        if (getView() != null) {
            // The game type value is passed unchanged to the view's setBackgroundRes.
            getView().setBackgroundRes(event.getGameType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDareMicCurrent(QuestionEvents.ChairCorrect event) {
        if (getView() != null) {
            // Forwards the chair id and its correct flag to the view, with no check that the chair
            // belongs to the owner.
            getView().setDareGameIcon(event.getChairId(), event.getCorrect());
        }
    }

    public void stopAnimation() {
        if (getView() != null) {
            // Only writes the owner name from the session's owner info into the view; nothing else
            // is stopped here.
            getView().setRoomOwnerName(getOwnerName());
        }
    }

    public void showPlayerSex(){
        if (getView() != null) {
            getView().setPlayerSex(getPlayerSex());
        }
    }

    private int getPlayerSex(){
        // The sex code comes straight from owner info and is not mapped here.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getOwnerInfo().getSex();
    }

    public void setBackgroundUrl(String bgUrl){
        if (getView() != null) {
            // The URL goes to the view's head image setter.
            getView().setHeadImageUrl(bgUrl);
        }
    }

    public void showCharmEffect(int todayCharm, long netCharm) {
        if (getView() != null) {
            getView().confirmLeaveChair(1, netCharm);
        }
    }

    public void updateCharmView(){
        // getRoomClanId returns the room's owner id, so the charm refresh needs an owner. With
        // owner id 0, or no helper, the method returns without redrawing.
        if (getRoomClanId() <= 0 || this.roomTypeHelper == null) {
            return;
        }
        this.roomTypeHelper.refreshCharm(this);
    }

    public RoomProtos2.MemberInfo getCurrentPlayer(){
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getHostPlayer();
    }

    public void updateSoundStatus(RoomProtos2.Chair info){
        if (getView() != null) {
            getView().updateSoundStatus(info);
        }
    }

    @Override
    public long getRoomClanId() {
        // Overridden to return the owner id from the room base info; updateCharmView tests this
        // value.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getOwnerId();
    }

    public String getGreeting(){
        // The room notice doubles as the greeting that refreshOwnerChair puts on the owner chair.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getNotice();
    }

    @Override
    public int getRoomType(){
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomType();
    }

    public String getOwnerName(){
        return ServiceManager.getService(RoomContext.class).getRoomSession().getOwnerInfo().getName();
    }

    public String getOwnerAvatar(){
        // The avatar is taken from the room icon, not from owner info.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomIcon();
    }

    public RoomProtos2.MemberInfo getFirstChairPlayer(){
        RoomProtos2.MemberInfo info = null;
        List<ChairBean> chairs = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeats();
        // An empty seat list yields null; otherwise the player of seat 0 is returned.
        if (chairs.size() > 0) {
            info = chairs.get(0).getChair().player;
        }

        return info;
    }

    public RoomProtos2.Chair getFirstChair(){
        RoomProtos2.Chair info = null;
        List<ChairBean> chairs = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeats();
        // Same lookup as getFirstChairPlayer, but returns the whole chair record.
        if (chairs.size() > 0) {
            info = chairs.get(0).getChair();
        }

        return info;
    }

    public void showChairStat(int chairId, int state) {
        if (getView() != null) {
            getView().showChairAdminMenu(chairId, state);
        }
    }

    public RoomProtos2.MemberInfo getSecondChairPlayer() {
        RoomProtos2.MemberInfo info = null;
        ChairBean chairBean = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeatAt(1);
        // getSeatAt(1) may return null, which yields a null player; getFirstChairPlayer, by
        // contrast, reads index 0 of the seat list.
        if (chairBean != null) {
            info = chairBean.getChair().player;
        }
        return info;
    }

    public void playEmoji(EmojiConfigData.EmojiBean emojiBean, int mode){
        if (getView() != null) {
            getView().playEmoji(emojiBean, mode);
        }
    }

    public void setBackgroundRes(int resId){
        if (getView() != null) {
            // The resource id is forwarded to the view's ban-mic setter, not to a background
            // setter.
            getView().setBanMicVisibility(resId);
        }
    }

    public void setSpeakingState(boolean speaking) {
        if (getView() != null) {
            getView().setSpeakingState(speaking);
        }
    }

    public void stopSpeakingAnimation() {
        if (getView() != null) {
            getView().stopSpeakingAnimation();
        }
    }

    public void updateIntimateFriendVisibility(int visibility) {
        if (getView() != null) {
            getView().setIntimateFriendVisibility(visibility);
        }
    }

    public void showChairGiftFlag(int flagType) {
        if (getView() != null) {
            // The flag type is passed on as the view's background resource value.
            getView().setBackgroundRes(flagType);
        }
    }

    public void showOwnerNameTag(String tagUrl){
        if (getView() != null) {
            // The tag URL reaches the view's setBackgroundUrl.
            getView().setBackgroundUrl(tagUrl);
        }
    }

    public void updateHeaderBgVisibility(int visibility){
        if (getView() != null) {
            getView().setHeaderBgVisibility(visibility);
        }
    }

    public void updateAngelIconBg(int resId) {
        if (getView() != null) {
            getView().setAngelIconBackgroundRes(resId);
        }
    }

    public void updateWeekWinnerBg(int visibility) {
        if (getView() != null) {
            getView().setWeekWinnerBgVisibility(visibility);
        }
    }

    public void updateWeekStarIconBg(int resId){
        if (getView() != null) {
            getView().setWeekStarIconBackgroundRes(resId);
        }
    }

    public void updateWeekStarIconVisibility(int visibility){
        if (getView() != null) {
            getView().setWeekStarIconBackVisibility(visibility);
        }
    }

    public void updateAngelIconLayout(FrameLayout.LayoutParams params){
        if (getView() != null) {
            getView().setAngelIconLayoutParams(params);
        }
    }

    public void updateAngelIconVisibility(int visibility) {
        if (getView() != null) {
            getView().setAngelIconVisibility(visibility);
        }
    }

    public void update520LoveIconBg(int resId) {
        if (getView() != null) {
            getView().set520LoveIconBackgroundRes(resId);
        }
    }

    public void update520LoveIconVisibility(int visibility){
        if (getView() != null) {
            getView().set520LoveIconVisibility(visibility);
        }
    }

    public void updateSoundBgVisibility(int visibility) {
        if (getView() != null) {
            getView().setSoundBgVisibility(visibility);
        }
    }

    public void showIconFlag(int flag){
        if (getView() != null) {
            // The flag is handed to the view's showIntimateFriend.
            getView().showIntimateFriend(flag);
        }
    }

    public void updateRoomOwnerFlag(int visibility){
        if (getView() != null) {
            getView().setRoomOWnerFlagVisibility(visibility);
        }
    }

    public void updateRoomOwnerEffectVisibility(int visibility) {
        if (getView() != null) {
            getView().setRoomOwnerEffectVisibility(visibility);
        }
    }

    public void setOwnerInfo(ProtoMessages2.ItemId itemId, boolean showType0, boolean showType1) {
        if (getView() != null) {
            getView().setOwnerInfo(itemId, showType0, showType1);
        }
    }

    public ProtoMessages2.ItemId findEffectByType(List<ProtoMessages2.AssetItem> effects) {
        EffectProvider effectProvider = ServiceManager.getService(EffectProvider.class);
        for (ProtoMessages2.AssetItem eff : effects) {
            // Assets are checked in list order and the first whose id maps to a type-3 effect
            // wins. For assets [a, b] where only b maps, b's effect is returned; an empty list or
            // no match returns null.
            ProtoMessages2.ItemId effect = effectProvider.getEffectByType(eff.id, 3);
            if (effect != null) {
                return effect;
            }
        }
        return null;
    }

    public void updateCharmVisibility(int visibility){
        if (getView() != null) {
            // Charm visibility and the assist-mode tag use the same view setter, so these two
            // paths can overwrite each other.
            getView().setTagVisibility(visibility);
        }
    }

    public boolean isRoomPlaying() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().isPlaying();
    }

    public void updateOwnerViewVisibility(int visibility){
        if (getView() != null) {
            getView().setRoomOwnerViewVisibility(visibility);
        }
    }

    public void updateOwnerOnline(boolean isOnline){
        if (getView() != null) {
            getView().setRoomOwnerOnline(isOnline);
        }
    }

    /**
     * Hides five owner decorations; the header background, sound background, owner flag and owner
     * view keep their current visibility.
     */
    public void hideOwnerIcons() {
        // View.GONE hides each owner icon so it takes no layout space.
        update520LoveIconVisibility(View.GONE);
        updateWeekStarIconVisibility(View.GONE);
        updateAngelIconVisibility(View.GONE);
        updateWeekWinnerBg(View.GONE);
        updateRoomOwnerEffectVisibility(View.GONE);
    }
}
